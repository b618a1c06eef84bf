/*
 * Fills a bill payment transaction detail screen from a TransactionHistory passed in the fragment
 * arguments under "transactionDetail". onCreateView inflates the layout and wires the back
 * controls and the continue button. When the transaction is non-null, it writes amounts, status,
 * fee and promotion into the views, then splits the '#'-separated detail string into service,
 * supplier, customer and id fields. Amount strings are parsed as whole numbers and shown with the
 * shared grouping formatter plus a "đ" suffix. The arguments must be set before the view is
 * created, because they are read there.
 */
package app.transaction.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.config.DeviceUtils;
import app.util.PaymentHelper;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * Shows the details of a bill payment transaction.
 */
public class BillPaymentTransactionDetailFragment extends Fragment {

    /**
     * Groups digits by thousands with the default locale's separator, so 1500000 is formatted as
     * "1,500,000" under an English locale; every amount on this screen uses it.
     */
    public DecimalFormat m_formatter = new DecimalFormat("###,###");

    public BillPaymentTransactionDetailFragment() {

    }

    /**
     * Holds the transaction read from the arguments in onCreateView and stays null until then.
     */
    public TransactionHistory transaction = null;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bill_payment_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar toolbar = view.findViewById(R.id.nbTitle);
        toolbar.setTittle("Chi Tiết Giao Dịch");
        // The toolbar back button and the separate back image both defer to the host activity's
        // back handling.
        toolbar.buttonBack.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

        // The arguments need a "transactionDetail" entry holding a TransactionHistory for the cast
        // below; a missing entry gives null, and then no field below is filled.
        Serializable args = getArguments().getSerializable("transactionDetail");
        transaction = (TransactionHistory) args;
        CustomTextView sumAmount = view.findViewById(R.id.tvSumAmount);
        CustomTextView serviceNameView = view.findViewById(R.id.tvServiceName);
        CustomTextView time = view.findViewById(R.id.tvTime);
        CustomTextView status = view.findViewById(R.id.tvStatus);
        CustomTextView fee = view.findViewById(R.id.tvFee);
        CustomTextView nguonTien = view.findViewById(R.id.tvNguonTien);
        CustomTextView promontion = view.findViewById(R.id.tvPromontion);
        CustomTextView transactoinId = view.findViewById(R.id.tvTransactoinId);
        CustomTextView phoneNumberView = view.findViewById(R.id.tvPhoneNumber);
        CustomTextView supplierView = view.findViewById(R.id.tvSupplier);
        // Uses the same id as sumAmount, so it is the same view: when an amount is present it
        // replaces the final amount written first.
        CustomTextView amountView = view.findViewById(R.id.tvSumAmount);
        CustomTextView priceInfoView = view.findViewById(R.id.tvPriceInfo);
        CustomTextView customerNameView = view.findViewById(R.id.tvCustomerName);

        Button conti = view.findViewById(R.id.continue_button);
        // Starts the bill payment screen as a new task and finishes the current activity, so back
        // does not return here.
        conti.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), UIV3BillPaymentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        });

        ImageView imgHeader = view.findViewById(R.id.ivServiceLogo);

        if (transaction != null) {

            // An empty or absent final amount shows "0đ"; any other value is parsed as a long,
            // e.g. "250000" becomes "250,000đ".
            if (transaction.getFinalAmount() == null || transaction.getFinalAmount().equalsIgnoreCase("")) {
                sumAmount.setText("0đ");
            } else {
                sumAmount.setText(m_formatter.format(Long.parseLong(transaction.getFinalAmount())) + "đ");
            }
            time.setText(transaction.getCreateDate());
            // Status "0" is shown as success in green, "-2" and "-45" as in progress, and any
            // other code as failed; the last two are in red.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                status.setText("Thành công");
                status.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                    status.setText("Đang xử lý");
                    status.setTextColor(getActivity().getResources().getColor(R.color.red));
                } else {
                    status.setText("Thất bại");
                    status.setTextColor(getActivity().getResources().getColor(R.color.red));
                }
            }
            nguonTien.setText("Ví VNPT Pay");
            String phi="";
            // Null, empty or "0" fees show as free; otherwise e.g. "3300" becomes "3,300đ".
            if (transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("") && !transaction.getFee().equalsIgnoreCase("0")) {
                phi=m_formatter.format(Long.parseLong(transaction.getFee())) + "đ";
            } else {
                phi="Miễn phí";
            }
            // The promotion amount is tried first; a value that fails to parse leaves promo at 0.
            long promo = 0;
            if(transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase("")){
                try {
                    promo = Long.parseLong(transaction.getPromotionAmount());
                } catch (Exception e) {

                }
            }

            // The discount amount is used only when no non-zero promotion was found, so promotion
            // "" with discount "5000" shows 5000, and promotion "0" also falls through to the
            // discount.
            if(promo == 0 && transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                try {
                    promo = Long.parseLong(transaction.getDiscountAmount());
                } catch (Exception e) {

                }
            }


            StringBuilder str = new StringBuilder();

            // A fresh builder is passed with the shared formatter and the currency suffix.
            promontion.setText(PaymentHelper.formatNumberToString(m_formatter, promo, str, "đ"));

            if(transaction.getAmount() != null && !transaction.getAmount().equalsIgnoreCase("")){
                amountView.setText(m_formatter.format(Long.parseLong(transaction.getAmount())) + "đ");
            }

            fee.setText(phi);
            // Convert detail to fields
            try {
                // Any exception while reading the detail, including the icon lookup, is swallowed
                // and leaves the remaining views unchanged.
                if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                    // A negative limit keeps trailing empty fields, so "A#B##" gives 4 elements.
                    String[] detailSplit = transaction.getDetail().split("#", -1);

                    // Fields are set in order inside the try. A field past the end is skipped and
                    // its view stays as inflated.
                    if(detailSplit.length >= 3){
                        // Field 0 is the service code used for the icon, field 1 is shown in the
                        // phone number view and field 2 in the service name view.
                        String serviceCode = detailSplit[0];
                        String price = detailSplit[1];
                        String msg = detailSplit[2];
                        // Field 9 is the transaction id; fields 4, 5 and 7 below fill supplier,
                        // customer name and price info, and fields 3, 6 and 8 are not displayed.
                        if (detailSplit.length > 9) {
                            transactoinId.setText(detailSplit[9]);
                        }
                        serviceNameView.setText(msg);
                        phoneNumberView.setText(price);
                        if (detailSplit.length > 4) {
                            supplierView.setText(detailSplit[4]);
                        }
                        if (detailSplit.length > 5) {
                            customerNameView.setText(detailSplit[5]);
                        }
                        if (detailSplit.length > 7) {
                            priceInfoView.setText(detailSplit[7]);
                        }

                        Context imageViewContext = imgHeader.getContext();
                        // getIdentifier returns 0 when no drawable has the name derived from the
                        // service code; the same id is then set as both the image and the
                        // background.
                        int ideicon = imageViewContext.getResources()
                                .getIdentifier(DeviceUtils.getServiceIcon(serviceCode), "drawable", imageViewContext.getPackageName());
                        imgHeader.setImageResource(ideicon);
                        imgHeader.setBackgroundResource(ideicon);
                    }
                }
            } catch (Exception e) {

            }

        }

        return view;
    }
}
