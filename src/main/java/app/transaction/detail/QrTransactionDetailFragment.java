/*
 * Builds the detail screen for one QR-payment transaction from a TransactionHistory passed in the
 * fragment arguments under "transactionDetail". Amount, time, status, fee and promotion come from
 * the object's getters. The other fields come from its '#'-separated detail string, whose
 * positions are fixed and whose supplier and code fields decide which labels and layouts are
 * shown. The continue button clears back to ActivityHome and finishes the host activity.
 */
package app.transaction.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import app.util.PaymentHelper;
import app.config.ApiConstants;

public class QrTransactionDetailFragment extends Fragment {
    /**
     * Groups thousands with no decimals, so a final amount of "1500000" is shown as "1,500,000đ"
     * in an English locale; the separator follows the default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public View qrTypeFourLayout;
    public CustomTextView qrDateBill;
    public CustomTextView qrDesc;
    public View noteLayout;
    public View thirdLabelLayout;

    public QrTransactionDetailFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle
    ) {
        View viewCreated = layoutInflater.inflate(
                R.layout.qr_code_service_transaction_history_detail_fragment, viewGroup, false);

        UIV3NavigationBar navigationBar = viewCreated.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        navigationBar.backButton.setOnClickListener(v -> getActivity().onBackPressed());

        ImageView ivBack = viewCreated.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> getActivity().onBackPressed());

        // The arguments must contain this key; if the value is null every data field keeps its
        // layout default, and only the navigation and continue buttons are wired.
        TransactionHistory transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        CustomTextView sumAmount = viewCreated.findViewById(R.id.tvSumAmount);
        CustomTextView serviceName = viewCreated.findViewById(R.id.tvServiceName);
        CustomTextView time = viewCreated.findViewById(R.id.tvTime);
        CustomTextView status = viewCreated.findViewById(R.id.tvStatus);
        CustomTextView fee = viewCreated.findViewById(R.id.tvFee);
        CustomTextView nguonTien = viewCreated.findViewById(R.id.tvNguonTien);
        CustomTextView promontion = viewCreated.findViewById(R.id.tvPromontion);
        CustomTextView transactionCode = viewCreated.findViewById(R.id.tvTransactoinId);
        CustomTextView supplier = viewCreated.findViewById(R.id.tvSupplier);
        CustomTextView date = viewCreated.findViewById(R.id.date);
        ImageView serviceLogo = viewCreated.findViewById(R.id.ivServiceLogo);

        CustomTextView qrPlace = viewCreated.findViewById(R.id.tvQrPlace);
        CustomTextView qrPlaceCode = viewCreated.findViewById(R.id.tvQrPlaceCode);
        CustomTextView billNumber = viewCreated.findViewById(R.id.billNumber);
        CustomTextView note = viewCreated.findViewById(R.id.tvNote);
        CustomTextView firstTextviewLabel = viewCreated.findViewById(R.id.firstTextviewLabel);
        CustomTextView secondTextviewLabel = viewCreated.findViewById(R.id.secondTextviewLabel);
        CustomTextView thirdTextviewLabel = viewCreated.findViewById(R.id.thirdTextviewLabel);
        CustomTextView fourTextviewLabel = viewCreated.findViewById(R.id.fourTextviewLabel);
        LinearLayout billLayout = viewCreated.findViewById(R.id.billLayout);

        qrTypeFourLayout = viewCreated.findViewById(R.id.qrTypeFourLayout);
        qrDateBill = viewCreated.findViewById(R.id.tvQrDateBill);
        qrDesc = viewCreated.findViewById(R.id.tvQrDesc);

        noteLayout = viewCreated.findViewById(R.id.llNote);
        thirdLabelLayout = viewCreated.findViewById(R.id.llthirdLabel);
        // The alternative QR layout starts hidden and is only shown by the supplier "6205" with
        // code "01" branch below.
        qrTypeFourLayout.setVisibility(View.GONE);
        if (transaction != null) {
            // An empty or null final amount shows "0đ"; a non-numeric one makes Long.parseLong
            // throw, since it is not caught here.
            String sum = "0đ";
            if (transaction.getFinalAmount() != null && !transaction.getFinalAmount().equalsIgnoreCase("")) {
                sum = amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ";
            }
            sumAmount.setText(sum);
            time.setText(transaction.getCreateDate());
            // Status "0" is shown in green; "-2" and "-45" get the in-progress text in red; any
            // other value gets the failure text in red.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                status.setText("Thành công");
                status.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                status.setText("Đang xử lý");
                status.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                status.setText("Thất bại");
                status.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            nguonTien.setText("Ví VNPT Pay");
            // A missing, empty or "0" fee shows the free-of-charge text instead of an amount.
            if (transaction.getFee() != null
                    && !transaction.getFee().equalsIgnoreCase("")
                    && !transaction.getFee().equalsIgnoreCase("0")) {
                fee.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
            } else {
                fee.setText("Miễn phí");
            }
            // Parse failures are swallowed, leaving the amount at 0 so the discount fallback below
            // is tried.
            long promotionAmount = 0;
            if (transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotionAmount = Long.parseLong(transaction.getPromotionAmount());
                } catch (Exception ignore) {

                }
            }

            // Fall back to the discount amount when there is no promotion amount
            if (promotionAmount == 0) {
                if (transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(transaction.getDiscountAmount());
                    } catch (Exception ignore) {

                    }
                }
            }
            // The amount that is left, possibly still 0, is formatted with the same thousands
            // pattern and the "đ" suffix.
            promontion.setText(PaymentHelper.formatNumberToString(amountFormat, promotionAmount, new StringBuilder(), "đ"));

            if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {

                // Detail fields are '#'-separated
                String[] details = transaction.getDetail().split("#", -1);
                // The -1 limit in split keeps trailing empty fields, so "a#b#...#" still counts
                // its last empty slot toward the ten needed; fewer than ten fields leaves all
                // detail views at their defaults.
                if (details != null && details.length >= 10) {
                    String serviceCodeValue = details[0] == null ? "" : details[0];
                    String supplierValue = details[2] == null ? "" : details[2];

                    String custCodeValue = details[3] == null ? "" : details[3];
                    String qrPlaceValue = details[4] == null ? "" : details[4];
                    String qrPlaceCodeValue = details[5] == null ? "" : details[5];
                    String billNumberValue = details[6] == null ? "" : details[6];
                    String noteValue = details[7] == null ? "" : details[7];
                    String supplierCodeValue = details[8] == null ? "" : details[8];
                    String codeValue = details[9] == null ? "" : details[9];
                    String qr_customerID = "";
                    // With twelve or more fields the shown code comes from position 11; with ten
                    // or eleven it falls back to position 3.
                    if (details.length >= 12) {
                        if (details[11] != null) {
                            qr_customerID = details[11];
                        }
                    } else {
                        qr_customerID = custCodeValue;
                    }

                    // Supplier "6206" relabels the first three rows, and code "12" also relabels
                    // the fourth, while code "11" hides the bill row.
                    if (supplierCodeValue.equals("6206")) {
                        firstTextviewLabel.setText(getResources().getString(R.string.text_supplier1));
                        secondTextviewLabel.setText(getResources().getString(R.string.text_service));
                        thirdTextviewLabel.setText(getResources().getString(R.string.text_customer_id));
                        if (codeValue.equals("12")) {
                            fourTextviewLabel.setText(getResources().getString(R.string.text_water_date));
                        } else if (codeValue.equals("11")) {
                            billLayout.setVisibility(View.GONE);
                        }
                    } else if (!supplierCodeValue.equalsIgnoreCase("6205") && !supplierCodeValue.equalsIgnoreCase("6206")) {
                        if (codeValue.equals("11")) {
                            billLayout.setVisibility(View.GONE);
                        }
                    } else {

                        // Only supplier "6205" reaches here; with code "01" the note and
                        // third-label rows are swapped for the alternative layout, which shows
                        // field 5 as the bill date and field 7 as the description.
                        if (supplierCodeValue.equalsIgnoreCase("6205") && codeValue.equalsIgnoreCase("01")) {
                            note.setVisibility(View.GONE);
                            thirdLabelLayout.setVisibility(View.GONE);

                            noteLayout.setVisibility(View.GONE);
                            qrTypeFourLayout.setVisibility(View.VISIBLE);
                            qrDateBill.setText(qrPlaceCodeValue);
                            qrDesc.setText(noteValue);

                        }

                    }
                    // The service name is looked up by field 0; a code missing from
                    // ApiConstants.serviceNames sets null text.
                    serviceName.setText(ApiConstants.serviceNames.get(serviceCodeValue));
                    supplier.setText(supplierValue);
                    transactionCode.setText(qr_customerID);
                    qrPlace.setText(qrPlaceValue);
                    qrPlaceCode.setText(qrPlaceCodeValue);
                    // An empty bill number hides the bill row even if the supplier branch above
                    // left it visible.
                    if (!TextUtils.isEmpty(billNumberValue)) {
                        billNumber.setText(billNumberValue);
                    } else {
                        billLayout.setVisibility(View.GONE);
                    }

                    note.setText(noteValue);

                }
            }

        }
        Button continueButton = (Button) viewCreated.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), ActivityHome.class);
            // NEW_TASK with CLEAR_TOP brings ActivityHome forward and drops screens above it;
            // finishing the host then leaves home on top.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            getActivity().finish();
        });
        return viewCreated;
    }
}
