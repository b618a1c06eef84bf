/*
 * Shows the details of one bill-payment transaction, read from the fragment arguments as a
 * serialized TransactionHistory under the key "transactionDetail". onCreateView inflates the
 * layout, wires the back handlers, then fills the amount, status, fee and promotion from the
 * object's own fields. It then splits the '#'-separated detail record into service, account,
 * supplier, customer, bill month and transaction id. The arguments must be set before the view is
 * created; if the object is null, the text views keep their layout contents.
 */
package app.billpay.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.text.DecimalFormat;

public class ServiceTransactionDetailFragment extends Fragment {

    /**
     * The "###,###" pattern groups thousands and shows no fraction digits, so 1250000 formats as
     * "1,250,000" (the separator follows the default locale); the amount, fee and promotion all
     * share this one instance.
     */
    public DecimalFormat amountFormat;
    public ServiceTransactionDetailFragment(){
        amountFormat = new DecimalFormat("###,###");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.water_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar nbTitle = view.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        // The navigation bar handler and the ivBack image both do the same thing and return
        // through the activity's back handling.
        nbTitle.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The key must match the one the caller used when building the arguments; a missing entry
        // yields null, and the whole fill-in block below is skipped.
        TransactionHistory transactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        TextView tvSumAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
        TextView tvTime = (CustomTextView) view.findViewById(R.id.tvTime);
        TextView tvStatus = (CustomTextView) view.findViewById(R.id.tvStatus);
        TextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);
        TextView tvNguonTien = (CustomTextView) view.findViewById(R.id.tvNguonTien);
        TextView tvPromontion = (CustomTextView) view.findViewById(R.id.tvPromontion);
        TextView tvTransactoinId = (CustomTextView) view.findViewById(R.id.tvTransactoinId);
        TextView tvAccountId = (CustomTextView) view.findViewById(R.id.tvAccountId);
        TextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
        TextView customerName = (CustomTextView) view.findViewById(R.id.customerName);
        TextView date = (CustomTextView) view.findViewById(R.id.date);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);
        TextView customerTitle = (CustomTextView) view.findViewById(R.id.customerTitle);
        if (transactionDetail != null) {
            // This default is shown when the final amount is null or empty; otherwise, for
            // example, "1250000" becomes "1,250,000đ".
            String amount = "0đ";
            if (transactionDetail.getFinalAmount() != null && !transactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                amount = amountFormat.format(Long.parseLong(transactionDetail.getFinalAmount())) + "đ";
            }
            tvSumAmount.setText(amount);
            tvTime.setText(transactionDetail.getCreateDate());
            // Status "0" gets the first label in green, "-2" or "-45" gets the second label, and
            // any other value gets the third; both of the last two are red.
            if (transactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (transactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || transactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            // The money source is a fixed text in this fragment and is not read from the
            // transaction.
            tvNguonTien.setText("Ví VNPT Pay");

            // A null, empty or "0" fee keeps the free label; "15000" is shown as "15,000đ".
            String fee = "Miễn phí";
            if (transactionDetail.getFee() != null && !transactionDetail.getFee().equalsIgnoreCase("") && !transactionDetail.getFee().equalsIgnoreCase("0")) {
                fee = amountFormat.format(Long.parseLong(transactionDetail.getFee())) + "đ";
            }
            tvFee.setText(fee);
            // Text that does not parse as a number resets promotion to 0, so the discount check
            // below then gets its chance.
            long promotion = 0;
            if (transactionDetail.getPromotionAmount() != null && !transactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotion = Long.parseLong(transactionDetail.getPromotionAmount());
                } catch (Exception e) {
                    promotion = 0;
                }
            }

            // fall back to the discount amount when there is no promotion amount
            if (promotion == 0 && transactionDetail.getDiscountAmount() != null && !transactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                try {
                    // A discount that fails to parse leaves promotion at 0; an explicit promotion
                    // of "0" also falls through to this discount.
                    promotion = Long.parseLong(transactionDetail.getDiscountAmount());
                } catch (Exception e) {
                }
            }
            // The promotion is passed to PaymentHelper.formatNumberToString with the shared format
            // and the "đ" suffix.
            tvPromontion.setText(PaymentHelper.formatNumberToString(amountFormat,promotion,new StringBuilder(),"đ"));

            if (transactionDetail.getDetail() != null && !"".equalsIgnoreCase(transactionDetail.getDetail())) {

                // the detail is a '#'-separated record of the payment fields
                String[] details = transactionDetail.getDetail().split("#", -1);

                // A record with fewer than seven fields leaves the whole detail section unfilled;
                // the amount, status, fee and promotion above are already set.
                if (details != null && details.length >= 7) {
                    String serviceId = details[0] == null ? "" : details[0];
                    String accountId = details[1] == null ? "" : details[1];
                    String supplier = details[2] == null ? "" : details[2];
                    String provider = details[4] == null ? "" : details[4];
                    String customer = details[5] == null ? "" : details[5];
                    String month = details[6] == null ? "" : details[6];
                    // the transaction id is in field 3, or in field 7 when field 3 is empty
                    String transactionId = "";
                    try {
                        // With exactly seven fields and an empty field 3, reading details[7]
                        // throws ArrayIndexOutOfBoundsException, and the catch leaves the id
                        // empty.
                        transactionId = (details[3] != null && !"".equalsIgnoreCase(details[3]) ? (details[3] != null ? details[3] : "") : (details[7] != null ? details[7] : ""));
                    } catch (Exception ex) {
                        transactionId = "";
                    }
                    // The service name is looked up in ApiConstants.serviceNames using field 0.
                    tvServiceName.setText(ApiConstants.serviceNames.get(serviceId));
                    customerName.setText(customer);
                    tvSupplier.setText(provider);
                    tvTransactoinId.setText(transactionId);
                    tvAccountId.setText(accountId);
                    String monthStr;
                    // several bill months are separated by '|' and shown one per line
                    if (month.contains("|")) {
                        // The pipe is escaped because split takes a regex, where a bare "|" means
                        // alternation; "3|4" becomes "Tháng 3" and "Tháng 4" on two lines, and a
                        // single "5" goes through concatTwo as "Tháng 5".
                        String[] months = month.split("\\|");
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < months.length; i++) {
                            builder.append(PaymentHelper.newStringBuilder("Tháng ").append(months[i]).toString());
                            if (i < months.length - 1) {
                                builder.append("\n");
                            }
                        }
                        monthStr = builder.toString();
                    } else {
                        monthStr = PaymentHelper.concatTwo("Tháng ",month);
                    }
                    date.setText(monthStr);
                    // The customer label depends on the supplier code in field 2: two codes share
                    // one title and a third has another. Unknown or empty codes keep the label
                    // from the layout.
                    if (!TextUtils.isEmpty(supplier)) {
                        String title = "";
                        switch (supplier) {
                            case "DOWASEN":
                            case "HUEWACO": title = "Mã khách hàng";
                                break;
                            case "BWACO": title = "Số danh bộ";
                                break;
                            default:
                        }
                        if (!TextUtils.isEmpty(title)) customerTitle.setText(title);
                    }
                }
            }
        }
        // The continue button does not go back; it passes the activity to AppUtils.launchHome.
        Button back = view.findViewById(R.id.continue_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.launchHome(getActivity());
            }
        });
        return view;
    }
}
