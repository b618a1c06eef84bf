/*
 * Fills a transaction detail screen from a TransactionHistory passed in the fragment arguments.
 * onCreateView inflates the layout and sends both back controls to the activity's back handling.
 * When a transaction is present, it formats the amount, fee and promotion with the shared grouping
 * format, maps the status code to a coloured label, and splits the '#'-delimited detail string
 * into service, supplier, customer and package fields. The continue button goes to the home screen
 * through AppUtils. No view reference outlives the call, because each one is a local of
 * onCreateView.
 */
package app.transaction.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.config.ApiConstants;

import java.text.DecimalFormat;

public class MyTvTransactionDetailFragment extends Fragment {

    /**
     * Groups digits in thousands using the default locale's separator, with no decimals. For
     * example, 1234567 becomes "1,234,567". Each amount below also gets the đ suffix.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated fresh on every call, so the data below is re-read from the
        // arguments each time the view is created.
        View rootView = inflater.inflate(R.layout.qr_code_mytv_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar tittleText = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
        tittleText.setTittle("Chi Ti\u1ebft Giao D\u1ecbch");
        tittleText.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this navigation-bar back button and the separate ivBack image below do the
                // same thing: they hand control to the activity's back handling.
                getActivity().onBackPressed();
            }
        });

        ImageView backbut = (ImageView) rootView.findViewById(R.id.ivBack);
        backbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The transaction is read from the "transactionDetail" key. If that key holds nothing,
        // getSerializable returns null, the whole data block is skipped, and every field keeps its
        // layout text.
        TransactionHistory transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        CustomTextView sumAmountText = (CustomTextView) rootView.findViewById(R.id.tvSumAmount);
        CustomTextView serviceName = (CustomTextView) rootView.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = (CustomTextView) rootView.findViewById(R.id.tvTime);
        CustomTextView tvStatus = (CustomTextView) rootView.findViewById(R.id.tvStatus);
        CustomTextView tvFee = (CustomTextView) rootView.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = (CustomTextView) rootView.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = (CustomTextView) rootView.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactoinId = (CustomTextView) rootView.findViewById(R.id.tvTransactoinId);
        CustomTextView tvSupplier = (CustomTextView) rootView.findViewById(R.id.tvSupplier);
        CustomTextView tvCustomerCode = (CustomTextView) rootView.findViewById(R.id.tvCustomerCode);
        ImageView ivServiceLogo = (ImageView) rootView.findViewById(R.id.ivServiceLogo);
        CustomTextView province = (CustomTextView) rootView.findViewById(R.id.tvProvince);
        CustomTextView pack = (CustomTextView) rootView.findViewById(R.id.tvPack);
        CustomTextView month = (CustomTextView) rootView.findViewById(R.id.tvMonth);
        CustomTextView packName = (CustomTextView) rootView.findViewById(R.id.tvPackName);


        if (transaction != null) {
            // A null or empty final amount shows "0". Any other value is parsed as a long and
            // grouped, so "150000" becomes "150,000" and then "150,000đ" on the next line.
            String sumAmountString = transaction.getFinalAmount() == null || transaction.getFinalAmount().equalsIgnoreCase("")
                    ? "0" : amountFormat.format(Long.parseLong(transaction.getFinalAmount()));
            sumAmountText.setText(sumAmountString + "\u0111");

            String timeString = transaction.getCreateDate();
            tvTime.setText(timeString);

            // Status "0" shows the success label in green, and "-2" or "-45" shows the processing
            // label in red. Every other code, including ones not listed, shows the failure label,
            // also in red.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Th\u00e0nh c\u00f4ng");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("\u0110ang x\u1eed l\u00fd");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

            } else {
                tvStatus.setText("Th\u1ea5t b\u1ea1i");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

            }

            // The money-source row always shows the same fixed wallet label, whatever the
            // transaction says.
            String sourceBalance = "V\u00ed VNPT Pay";
            tvNguonTien.setText(sourceBalance);

            String fee = "Mi\u1ec5n ph\u00ed";
            // A null, empty or "0" fee keeps the free-of-charge label. Otherwise the fee is parsed
            // and grouped with the suffix, so "5000" becomes "5,000đ".
            fee = transaction.getFee() == null || transaction.getFee().equalsIgnoreCase("")
                    || transaction.getFee().equalsIgnoreCase("0") ? fee : amountFormat.format(Long.parseLong(transaction.getFee())) + "\u0111" ;

            tvFee.setText(fee);

            long promotion = 0L;

            // The promotion amount is tried first. If parsing fails, the exception is swallowed
            // and promotion stays 0.
            if (transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotion = Long.parseLong(transaction.getPromotionAmount());
                } catch (Exception nohing) {

                }
            }

            // The discount amount is used only while promotion is still 0. That covers a missing,
            // unparseable or literal "0" promotion. For example, a promotion of "abc" with a
            // discount of "10000" displays 10000.
            if (promotion == 0L) {
                if (transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotion = Long.parseLong(transaction.getDiscountAmount());
                    } catch (Exception nohing) {

                    }
                }
            }


            // The shared format, the chosen amount, a fresh builder and the đ suffix go to
            // PaymentHelper, which builds the promotion text.
            tvPromontion.setText(PaymentHelper.formatNumberToString(amountFormat, promotion, new StringBuilder(), "\u0111"));


            if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                // A limit of -1 keeps trailing empty fields, so "a#b#c#d#e#f#g#h#" still counts 9
                // fields and passes the check below.
                String[] detail = transaction.getDetail().split("#", -1);
                // At least 9 fields are required. Field 0 is the service code, 1 the supplier, 2
                // the customer code, 3 the province, 4 the pack, 5 the month and 7 the pack name.
                // Fields 6 and 8 are not read. With fewer fields, every detail view keeps its
                // layout text.
                if (detail != null && detail.length >= 9) {
                    String serviceCode = (detail[0] == null ? "" : detail[0]);
                    String supplier = (detail[1] == null ? "" : detail[1]);
                    String customerCode = (detail[2] == null ? "" : detail[2]);
                    String pr = (detail[3] == null ? "" : detail[3]);
                    String pck = (detail[4] == null ? "" : detail[4]);
                    String mth = (detail[5] == null ? "" : detail[5]);
                    String pckName = (detail[7] == null ? "" : detail[7]);
                    // The transaction id comes from field 9 and is read only when a tenth field
                    // exists. Otherwise the id view is set to an empty string.
                    String transID = detail.length >= 10 ?(detail[9] == null ? "" : detail[9]) : "";
                    // The displayed service name is whatever ApiConstants.serviceNames returns for
                    // the service code. The raw code itself is not shown.
                    serviceName.setText(ApiConstants.serviceNames.get(serviceCode));
                    tvSupplier.setText(supplier);
                    tvTransactoinId.setText(transID);
                    tvCustomerCode.setText(customerCode);
                    province.setText(pr);
                    pack.setText(pck);
                    packName.setText(pckName);
                    month.setText(mth);
                }
            }
        }

        Button continueButton = (Button) rootView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Continue does not return to the previous screen. It hands the activity to
                // AppUtils.openHomeActivity.
                AppUtils.openHomeActivity(getActivity());
            }
        });
        return rootView;
    }
}
