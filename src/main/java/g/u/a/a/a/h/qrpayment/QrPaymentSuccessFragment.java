/*
 * Builds the receipt screen shown after a QR payment. onCreateView reads the QR content, check
 * request, check response and a TopupSuccess from the arguments, then chooses labels and visible
 * rows by the QR product code. For 6206 it shows debit and real amounts with customer-oriented
 * labels; for 6205 with bill type "01" it swaps the note rows for a date, description and
 * bill-number block; other codes hide the debit amount. After that it fills the note from the
 * first request item, the amounts, fee, voucher, promotion, transaction id and the current time.
 * Back and the continue button both return to the home screen.
 */
package g.u.a.a.a.h.qrpayment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class QrPaymentSuccessFragment extends Fragment {
    /**
     * Tag passed to PaymentHelper when the debit amount cannot be formatted.
     */
    public static final String logTag = QrPaymentSuccessFragment.class.getName();

    //Info
    public QrContent qrContent;
    /**
     * Starts as an empty TopupSuccess and is replaced only when a "topupSuccess" argument is
     * present, so the code below can read it without a null check.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public CheckQrCodeRequest checkQrRequest;
    public CheckQrCodeHccResponse checkQrCodeResponse;

    //View:
    public CustomTextView moneyText;
    public CustomTextView promotionText;
    public CustomTextView supplierText;
    public CustomTextView qrPlaceText;
    public CustomTextView qrPlaceCodeText;
    public CustomTextView billNumberText;
    public LinearLayout billLayout;
    public CustomTextView noteText;
    public CustomTextView dateText;

    //** Các View phục vụ cho các loại hình QR khác nhau. **
    public CustomTextView firstLabelText;//Label cho nhà cung cấp.
    public CustomTextView secondLabelText;//Label cho Tên dịch vụ.
    public CustomTextView thirdLabelText;//Label cho mã khách hàng.
    public CustomTextView fourLabelText;//Label cho kỳ hóa đơn.
    public View qrTypeFourLayout;//Layout chứa những View dành cho loại hình 6205, ban đầu là ẩn (gone) đi.
    public LinearLayout debitAmountLayout;//Debit amount payment.
    public CustomTextView debitAmountText;//Debit amount payment.
    public CustomTextView sumAmountTitleText;//Tiêu đề tổng tiền.
    public View thirdLabelLayout;//Third Label.
    public View noteLayout;//Note Label.

    //** Khác. **
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    //** Hàm phục vụ cho việc tạo giao diện. **
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /** Nạp layout cho fragment này. */
        final View rootView = inflater.inflate(R.layout.qr_code_fragment_payment_success, container, false);
        /** Nút Back. */
        ImageView iv_back = (ImageView) rootView.findViewById(R.id.ivBack);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.launchHome(getActivity());
            }
        });
        /** Nhận các thông tin truyền vào. */
        if (getArguments() != null) {
            qrContent = (QrContent) getArguments().getSerializable("qrContent");
            checkQrRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
            checkQrCodeResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            if (getArguments().getSerializable("topupSuccess") != null)
                topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            if (getArguments().getString("voucherCode")!= null) {
                //Not used now.
                String voucherCode = getArguments().getString("voucherCode");
            }
        }
        /** Nạp các View. */
        supplierText = (CustomTextView)rootView.findViewById(R.id.tvSupplier);
        qrPlaceText = (CustomTextView)rootView.findViewById(R.id.tvQrPlace);
        qrPlaceCodeText = (CustomTextView)rootView.findViewById(R.id.tvQrPlaceCode);
        billNumberText = (CustomTextView)rootView.findViewById(R.id.billNumber);
        billLayout = (LinearLayout)rootView.findViewById(R.id.billLayout);
        noteText = (CustomTextView)rootView.findViewById(R.id.tvNote);
        //Nạp các Label + DebitAmount.
        firstLabelText = (CustomTextView)rootView.findViewById(R.id.firstLabel);
        secondLabelText = (CustomTextView)rootView.findViewById(R.id.secondLabel);
        thirdLabelText = (CustomTextView)rootView.findViewById(R.id.thirdLabel);
        fourLabelText = (CustomTextView)rootView.findViewById(R.id.fourLabel);
        debitAmountLayout = (LinearLayout) rootView.findViewById(R.id.debitAmountLayout);
        debitAmountText = (CustomTextView)rootView.findViewById(R.id.tvDebitAmount);
        sumAmountTitleText = (CustomTextView)rootView.findViewById(R.id.sumAmountTitle);
        qrTypeFourLayout = rootView.findViewById(R.id.qrTypeFourLayout);
        dateText = (CustomTextView)rootView.findViewById(R.id.tvQrDateBill);
        CustomTextView tvQrDesc = (CustomTextView)rootView.findViewById(R.id.tvQrDesc);
        noteLayout = rootView.findViewById(R.id.llNote);

        thirdLabelLayout = rootView.findViewById(R.id.llthirdLabel);

        // Hidden before the product-code checks; only the 6205 bill-type "01" branch makes it
        // visible again.
        qrTypeFourLayout.setVisibility(View.GONE);

        /** Tạo nội dung cho các View. */
        if(qrContent != null)
        {
            // Default value for the third row; the 6206 branch overwrites it with the customer id.
            qrPlaceCodeText.setText(qrContent.getPlaceCode());

            /** Với mã sản phẩm 6206 thì hiển thị các Label cho đúng. */
            if("6206".equals(qrContent.getProductCode())){
                debitAmountLayout.setVisibility(View.VISIBLE);//Hiện phần hiển thị Debit amount.
                //Sum amount -> Real amount.
                sumAmountTitleText.setText(getResources().getString(R.string.text_real_amount));

                /** Đưa thông tin số tiền. */
                try{
                    // A missing response leaves the debit text as laid out. A total that is not a
                    // plain integer makes Long.parseLong throw, which is logged at debug level and
                    // also leaves the text unchanged. For example "120000" shows as "120,000đ".
                    if(checkQrCodeResponse != null)
                        debitAmountText.setText(amountFormat.format(Long.parseLong(checkQrCodeResponse.getTotalAmount())) + "đ");
                }catch (Exception ex){PaymentHelper.logExceptionCoded(ex, PaymentHelper.createBuilder(" exception = "), logTag, Log.DEBUG);}

                //Đổi first-label text.
                firstLabelText.setText(getResources().getString(R.string.text_supplier1));
                //Đổi second-label text.
                secondLabelText.setText(getResources().getString(R.string.text_service));
                //Đổi third-label and value text.
                thirdLabelText.setText(getResources().getString(R.string.text_customer_id));
                // The third row now shows the customer id instead of the place code set above.
                qrPlaceCodeText.setText(qrContent.getCustomerId());

                // getServiceType must not be null here; service type 12 relabels the fourth row,
                // and 11 hides the bill row.
                if(qrContent.getServiceType().equals("12"))
                    fourLabelText.setText(getResources().getString(R.string.text_water_date));
                else if(qrContent.getServiceType().equals("11")){
                    billLayout.setVisibility(View.GONE);
                }
                // Hiding is never undone, so with service type 11 a non-empty bill detail is
                // written into a row that stays hidden.
                if(TextUtils.isEmpty(qrContent.getBillDetail())){
                    billLayout.setVisibility(View.GONE);
                }else{
                    billNumberText.setText(qrContent.getBillDetail());
                }

            }else if(qrContent.getProductCode() != null && (qrContent.getProductCode().equalsIgnoreCase("6205") || (qrContent.getProductCode().equalsIgnoreCase("6206")))){
                // getBillType defaults to null in QrContent, so it must have been set before this
                // equals call.
                if(qrContent.getProductCode().equals("6205") && qrContent.getBillType().equals("01")){
                    noteText.setVisibility(View.GONE);//Ẩn đi trường hiển thị note.
                    thirdLabelLayout.setVisibility(View.GONE);//Ẩn đi third label.
                    noteLayout.setVisibility(View.GONE);//Ẩn đi note label.
                    //Hiện các trường hiển thị khác.
                    qrTypeFourLayout.setVisibility(View.VISIBLE);
                    //Bill date.
                    dateText = (CustomTextView)rootView.findViewById(R.id.tvQrDateBill);
                    //Description.
                    tvQrDesc = (CustomTextView) rootView.findViewById(R.id.tvQrDesc);
                    // The description fills the block made visible above.
                    tvQrDesc.setText(qrContent.getDescription());
                    //Bill Date.
                    String input = qrContent.getBillDate();
                    // The bill date is expected as ten digits in yyMMddHHmm order (two-digit year,
                    // month, day, hour, minute). A null or unparseable value is swallowed and
                    // leaves the date text as laid out.
                    try{
                        String outputTime = AppUtils.formatDateMinutes(AppUtils.toTimestamp(AppUtils.parseDate(input, "yyMMddHHmm")));
                        dateText.setText(outputTime);
                    }catch (Exception e){}
                    // Uses the bill number, whereas the 6206 branch shows the bill detail.
                    if(TextUtils.isEmpty(qrContent.getBillNumber())){
                        billLayout.setVisibility(View.GONE);
                    }else{
                        billNumberText.setText(qrContent.getBillNumber());
                    }
                }
            }else{
                // Product codes other than 6205 and 6206, including null, hide the debit amount
                // and keep the sum title as laid out.
                debitAmountLayout.setVisibility(View.GONE);
                if(qrContent.getServiceType().equals("11"))
                    billLayout.setVisibility(View.GONE);

                // As in the 6206 branch, an earlier hide for service type 11 is kept even when a
                // bill number exists.
                if(TextUtils.isEmpty(qrContent.getBillNumber())){
                    billLayout.setVisibility(View.GONE);
                }else{
                    billNumberText.setText(qrContent.getBillNumber());
                }
            }

            // Supplier and service name are filled for every product code once a QrContent exists.
            supplierText.setText(qrContent.getSupplierName());
            qrPlaceText.setText(qrContent.getServiceName());
        }

        if(checkQrRequest != null)
        {
            // Only the first item's note is shown, and a null note becomes an empty string. With
            // no request or no items, the note text stays as laid out. In the 6205 bill-type "01"
            // case the note row is hidden, so this text is not seen.
            if(checkQrRequest.getItem() != null && checkQrRequest.getItem().size()>0)
            {
                if(checkQrRequest.getItem().get(0) != null)
                {
                    String note = checkQrRequest.getItem().get(0).getNote() == null?"":checkQrRequest.getItem().get(0).getNote();
                    noteText.setText(note);
                }
            }
        }

        TextView sumAmountText = (TextView)rootView.findViewById(R.id.tvSumAmount);
        moneyText = (CustomTextView)rootView.findViewById(R.id.tvMoney);
        if(topupSuccess != null)
        {
            // Sum amount and the getMenhgia value go through PaymentHelper with the same thousands
            // pattern and the đ suffix.
            sumAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, topupSuccess.getSumAmount(), new StringBuilder(), "đ"));
            moneyText.setText(PaymentHelper.formatNumberToString(amountFormat, topupSuccess.getMenhgia(), new StringBuilder(), "đ"));
        }

        TextView nguonTienText = (TextView)rootView.findViewById(R.id.tvNguonTien);
        TextView transactionIdText = (TextView)rootView.findViewById(R.id.tvTransactoinId);
        TextView thoigianText = (TextView)rootView.findViewById(R.id.tvTime);
        promotionText = (CustomTextView)rootView.findViewById(R.id.tvPromontion);

        TextView dealText = (TextView)rootView.findViewById(R.id.tvDeal);
        CustomTextView feeText = (CustomTextView) rootView.findViewById(R.id.tvFee);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // The time shown is the device clock when the view is built, not a time taken from
        // TopupSuccess.
        thoigianText.setText(sdf.format(new Date()));
        //Cộng thêm khuyến mãi từ nội dung QR nếu có.
        int promotionAmount = topupSuccess.getPromotion();
        if(qrContent != null && !TextUtils.isEmpty(qrContent.getPromotionAmount())){
            if(TextUtils.isDigitsOnly(qrContent.getPromotionAmount())) {
                promotionAmount += Integer.parseInt(qrContent.getPromotionAmount());
            }
        }
        if(topupSuccess != null)
        {
            nguonTienText.setText(topupSuccess.getNguonTien());
            transactionIdText.setText(topupSuccess.getTransactionId());
            dealText.setText(PaymentHelper.formatNumberToString(amountFormat, promotionAmount, new StringBuilder(), "đ"));
            // A null, empty, "0" or "Miễn phí" (free) fee is shown as "Miễn phí" in green; any
            // other value is shown as given in the primary text colour.
            if (topupSuccess.getFee()!=null &&!topupSuccess.getFee().equals("")
                    && !topupSuccess.getFee().equals("0")
                    && !topupSuccess.getFee().equals("Miễn phí")) {
                feeText.setText(topupSuccess.getFee());
                feeText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            } else {
                feeText.setText("Miễn phí");
                feeText.setTextColor(getResources().getColor(R.color.green));
            }
            // The voucher value is formatted directly with amountFormat, so 10000 becomes
            // "10,000đ"; any exception leaves the promotion text as laid out.
            try {
                int voucherValue = topupSuccess.getVoucherValue();
                String formatedVoucher = amountFormat.format(voucherValue) +"đ";
                promotionText.setText(formatedVoucher);
            } catch (Exception e) {// Nothing.
            }
        }
        Button request_payment = (Button) rootView.findViewById(R.id.continue_button);
        request_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like Back, this returns to the home screen, here passing the context rather than
                // the activity.
                AppUtils.launchHome(getContext());
            }
        });

        return rootView;
    }
}
