/*
 * Shows the details of one water-bill transaction from the TransactionHistory passed under the
 * "transactionDetail" argument, using a separate layout. The amount, status and fee come from the
 * object's fields, as in its sibling screen. The money source, promotion and transaction id come
 * from the '#'-separated detail record, which has its own field order here. onCreateView must see
 * the arguments already set; a null object leaves every text view as the layout defines it.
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

public class WaterServiceTransactionDetailFragment extends Fragment {

    /**
     * Shared "###,###" format: 20000 prints as "20,000" in a locale that groups with commas, with
     * no fraction digits.
     */
    public DecimalFormat amountFormat;
    public WaterServiceTransactionDetailFragment(){
        amountFormat = new DecimalFormat("###,###");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching, because the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.water_local_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar nbTitle = view.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        // The navigation bar handler and ivBack both return through the activity's back handling.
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
        // A missing or differently keyed argument gives null, which skips every fill-in step
        // below.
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
            // An empty or null final amount shows "0đ"; "1250000" shows "1,250,000đ".
            String amount = "0đ";
            if (transactionDetail.getFinalAmount() != null && !transactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                amount = amountFormat.format(Long.parseLong(transactionDetail.getFinalAmount())) + "đ";
            }
            tvSumAmount.setText(amount);
            tvTime.setText(transactionDetail.getCreateDate());
            // "0" shows the first label in green; "-2" and "-45" share the second label; every
            // other value shows the third; both of the last two are in red.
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
            // The free label stays unless the fee is a non-empty value other than "0"; "5000"
            // shows as "5,000đ".
            String fee = "Miễn phí";
            if (transactionDetail.getFee() != null && !transactionDetail.getFee().equalsIgnoreCase("") && !transactionDetail.getFee().equalsIgnoreCase("0")) {
                fee = amountFormat.format(Long.parseLong(transactionDetail.getFee())) + "đ";
            }
            tvFee.setText(fee);
            if (transactionDetail.getDetail() != null && !"".equalsIgnoreCase(transactionDetail.getDetail())) {
                // the detail is a '#'-separated record of the payment fields
                String[] details = transactionDetail.getDetail().split("#", -1);
                // Seven fields are required; the source (field 7) and promotion (field 9) are
                // optional and read only when the record is long enough. Field 1 is not read in
                // this layout.
                if (details != null && details.length >= 7) {
                    String serviceId = details[0] == null ? "" : details[0];
                    String accountId = details[2] == null ? "" : details[2];
                    String supplier = details[3] == null ? "" : details[3];
                    String provider = details[4] == null ? "" : details[4];
                    String customer = details[5] == null ? "" : details[5];
                    String month = details[6] == null ? "" : details[6];
                    // With an eight-field record, source is field 7 and promotionAmount stays
                    // empty, so "0đ" is shown.
                    String promotionAmount = details.length > 9 ? details[9] : "";
                    String source = details.length > 7 ? details[7] : "";
                    // The transaction id is always the last field, so its index moves with the
                    // record length.
                    String transactionId = (details[details.length-1] == null ? "" : details[details.length-1]);
                    tvServiceName.setText(ApiConstants.serviceNames.get(serviceId));
                    customerName.setText(customer);
                    tvSupplier.setText(provider);
                    tvTransactoinId.setText(transactionId);
                    tvAccountId.setText(accountId);
                    // The money source comes from the record here, and is left empty when there
                    // are only seven fields.
                    tvNguonTien.setText(source);
                    String monthStr;
                    // several bill months are separated by '|' and shown one per line
                    if (month.contains("|")) {
                        // The escaped pipe matters because split takes a regex; "3|4" becomes two
                        // lines, "Tháng 3" and "Tháng 4".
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
                    // An empty promotion field shows "0đ"; "20000" is formatted to "20,000đ".
                    tvPromontion.setText(TextUtils.isEmpty(promotionAmount) ? "0đ" : amountFormat.format(Long.parseLong(promotionAmount)) + "đ");
                    if (!TextUtils.isEmpty(supplier)) {
                        String title;
                        // Supplier code field 3 picks the customer label: two codes share one
                        // title and a third has another. The default title is empty, so other
                        // codes keep the layout's label.
                        switch (supplier) {
                            case "DOWASEN":
                            case "HUEWACO": title = "Mã khách hàng";
                                break;
                            case "BWACO": title = "Số danh bộ";
                                break;
                            default: title = "";
                                break;
                        }
                        if (!TextUtils.isEmpty(title)) customerTitle.setText(title);
                    }
                }
            }
        }
        // The continue button passes the activity to AppUtils.launchHome instead of going back.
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
