/*
 * Shows the bill a scanned QR code refers to and hands it on for payment. onCreateView inflates
 * the layout and copies the QR content, check request, check response and sum amount out of the
 * fragment arguments into fields. It then fills the supplier, service, customer and amount texts
 * and wires two buttons. Back defers to the host activity; Continue reads the same fields at click
 * time and forwards them, with fixed payment type, service type and province values, to
 * ActivityPaymentMethodSelection. The arguments are read only here, so they must be set before the
 * view is created.
 */
package g.u.a.a.a.h.qrpayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.util.PaymentHelper;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

public class QrBillingDetailFragment extends Fragment {

    //Info:
    public QrContent qrContent;
    public CheckQrCodeRequest checkQrRequest;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    /**
     * Stays 0 when no arguments are passed; Bundle.getInt also yields 0 for a missing "sumAmount"
     * key.
     */
    public int sumAmount = 0;

    //View:
    public LinearLayout qrDynamicLayout;
    public CustomTextView supplierText;
    public CustomTextView serviceNameText;
    public CustomTextView customerIdText;
    public CustomTextView customerNameText;
    public CustomTextView debitAmountText;
    public CustomTextView realAmountText;
    /**
     * Groups thousands with no decimals, so 1500000 formats as 1,500,000, using the default
     * locale's grouping separator.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /** Nạp layout cho fragment này. */
        View rootView = inflater.inflate(R.layout.qr_billing_fragment_detail, container, false);

        /** Nút Back. */
        ImageView iv_back = (ImageView) rootView.findViewById(R.id.ivBack);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back hands control to the host activity's back handling rather than popping the
                // fragment itself.
                getActivity().onBackPressed();
            }
        });
        /** Nhận các thông tin truyền vào. */
        if (getArguments() != null) {
            checkQrRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
            qrContent = (QrContent) getArguments().getSerializable("qrContent");
            checkQrCodeResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            sumAmount = getArguments().getInt("sumAmount");
            String paymentType = getArguments().getString("paymentType");
            String voucherCode = getArguments().getString("voucherCode");
            String serviceType = getArguments().getString("serviceType");
            String provinceId = getArguments().getString("provinceId");
        }
        /** Nạp các View. */
        supplierText = (CustomTextView)rootView.findViewById(R.id.tvSupplier);
        serviceNameText = (CustomTextView)rootView.findViewById(R.id.tvServiceName);
        customerIdText = (CustomTextView)rootView.findViewById(R.id.tvCustomerId);
        customerNameText = (CustomTextView)rootView.findViewById(R.id.tvCustomerName);
        CustomTextView qrBillText = (CustomTextView)rootView.findViewById(R.id.tvQrBill);
        debitAmountText = (CustomTextView)rootView.findViewById(R.id.tvDebitAmount);
        realAmountText = (CustomTextView)rootView.findViewById(R.id.tvRealAmount);

        qrDynamicLayout = (LinearLayout)rootView.findViewById(R.id.qrDynamicLayout);
        /** Thiết lập view cho các View khi có dữ liệu. */
        if(qrContent != null)
        {
            // Reached only with a QrContent; otherwise these three rows keep the layout's own
            // text.
            supplierText.setText(qrContent.getSupplierName());
            serviceNameText.setText(qrContent.getServiceName());
            customerIdText.setText(qrContent.getCustomerId());

            /** Với mã sản phẩm 6206 và loại dịch vụ 11 thì ẩn đi. */
            if(qrContent.getProductCode().equalsIgnoreCase("6206") && qrContent.getServiceType().equalsIgnoreCase("11")){
                // The block is hidden only when both codes match, compared ignoring case; any
                // other pair leaves the layout's visibility as it is. Both getters default to
                // empty strings in QrContent, so an unset value simply fails the match.
                qrDynamicLayout.setVisibility(View.GONE);
            }
        }
        if(checkQrCodeResponse != null)
        {
            customerNameText.setText(checkQrCodeResponse.getCustomerName());
            // The total arrives as a string and must be a plain integer for Long.parseLong; for
            // example "250000" is shown as "250,000đ".
            debitAmountText.setText(amountFormat.format(Long.parseLong(checkQrCodeResponse.getTotalAmount())) + "đ");
        }
        // Set even without arguments, so the real amount row shows the formatted sumAmount, which
        // is 0 by default.
        realAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount, new StringBuilder(), "đ"));

        /** Button tiếp tục thanh toán. */
        Button continue_button=(Button)rootView.findViewById(R.id.continue_button);
        // The listener reads the fields when clicked, so it sends whatever onCreateView stored.
        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /** Chuyển sang màn hình chọn phương thức thanh toán. */
                Intent i = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                /** Truyền dữ liệu cho Activity mới. */
                i.putExtra("checkQrRequest", checkQrRequest);
                i.putExtra("checkQrCodeResponse", checkQrCodeResponse);
                i.putExtra("qrContent", qrContent);
                i.putExtra("sumAmount", sumAmount);
                // Payment type, service type and province are fixed values here, whatever the
                // arguments carried.
                i.putExtra("paymentType", "QRCODE");
                // The voucher code comes from checkQrRequest rather than from the "voucherCode"
                // argument, so the request must have been passed in for this line to work.
                i.putExtra("voucherCode",checkQrRequest.getVoucherCode());
                i.putExtra("serviceType","43");
                i.putExtra("provinceId","VNPAY");
                startActivity(i);
            }
        });
        return rootView;
    }
}
