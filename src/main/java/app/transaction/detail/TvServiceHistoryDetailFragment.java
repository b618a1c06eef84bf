/*
 * Fills the detail screen for a TV-service payment taken from the serializable argument
 * "transactionDetail", inflating a new view on each onCreateView call. Amount, status, fee and
 * promotion come from top-level fields of the transaction. The package, supplier, expiry, account
 * and icon come from fixed positions in the '#'-separated detail string. The continue button opens
 * TvServiceDetailActivity for a fixed TV service item and finishes the host activity.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.util.PaymentHelper;

public class TvServiceHistoryDetailFragment extends Fragment {
    /**
     * Formats whole amounts with grouped thousands; 120000 becomes "120,000" in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.tv_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar toolbar = view.findViewById(R.id.nbTitle);
        toolbar.setTittle("Chi Tiết Giao Dịch");
        toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Requires arguments: getArguments() returning null throws a NullPointerException here,
        // and a missing key leaves transaction null so the fields keep their layout text.
        TransactionHistory transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        TextView tvAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
        TextView tvTime = (CustomTextView) view.findViewById(R.id.tvTime);
        TextView tvStatus = (CustomTextView) view.findViewById(R.id.tvStatus);
        TextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);
        TextView sourceValue = (CustomTextView) view.findViewById(R.id.tvNguonTien);

        TextView tvPromotion = (CustomTextView) view.findViewById(R.id.tvPromontion);
        TextView tvTransactionId = (CustomTextView) view.findViewById(R.id.tvTransactoinId);
        TextView tvAccountId = (CustomTextView) view.findViewById(R.id.tvAccountId);
        TextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
        TextView tvPackageName = (CustomTextView) view.findViewById(R.id.tvPackageName);
        TextView tvExpireDate = (CustomTextView) view.findViewById(R.id.tvExpireDate);
        TextView tvAmountPackage = (CustomTextView) view.findViewById(R.id.tvAmountPackage);
        ImageView ivServiceLogo = (ImageView) view.findViewById(R.id.ivServiceLogo);

        if (transaction != null) {
            // A null or empty final amount shows "0đ"; otherwise the amount must parse as a long.
            tvAmount.setText(((transaction.getFinalAmount() != null && !transaction.getFinalAmount().equalsIgnoreCase("")) ? amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ" : "0đ"));
            tvTime.setText(transaction.getCreateDate());

            // Status "0" is success in green; "-2" and "-45" show as processing and any other code
            // as failed, both in red.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                } else {
                    tvStatus.setText("Thất bại");
                }
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            // The source-of-funds text is a fixed string that does not depend on the transaction.
            sourceValue.setText("Ví VNPT Pay");
            // A null, empty or "0" fee shows "Miễn phí"; any other fee must parse as a long, for
            // example "5000" gives "5,000đ".
            tvFee.setText(transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("") ?
                    (transaction.getFee().equalsIgnoreCase("0") ? "Miễn phí" : amountFormat.format(Long.parseLong(transaction.getFee())) + "đ") : "Miễn phí");

            // Stays 0 when the promotion amount is missing or does not parse, which allows the
            // discount fallback below.
            long amnt = 0;
            if (transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase(""))
                try {
                    amnt = Long.parseLong(transaction.getPromotionAmount());
                } catch (Exception e) {
                }

            // Fall back to the discount amount when there is no promotion amount
            if (amnt == 0 && transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase(""))
                try {
                    amnt = Long.parseLong(transaction.getDiscountAmount());
                } catch (Exception e) {

                }
            StringBuilder promotionStr = new StringBuilder();
            tvPromotion.setText(PaymentHelper.formatNumberToString(amountFormat, amnt, promotionStr, "đ"));

            // Every exception in this block is caught, so a malformed detail string leaves the
            // package fields at their layout text without affecting the fields already set.
            try{
                if(transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                    // Fields are read by position: 0 service code, 3 package name, 4 package
                    // amount, 8 expiry days, 10 account id and an optional 11 transaction id.
                    // Limit -1 keeps empty trailing parts.
                    String[] arr = transaction.getDetail().split("#", -1);
                    if(arr.length >= 7){
                        String serviceCode = arr[0];
                        String agency = arr[2];
                        String packageName = arr[3];
                        String expireDay = arr[8];
                        String amount = arr[4];
                        String accountId = arr[10];
                        String _transactionId = "";
                        // An absent index 11 is caught here, leaving the transaction id empty
                        // while the other fields are still shown.
                        try{
                            _transactionId = arr[11];
                        } catch (Exception ex){

                        }

                        // Both the service name and the supplier come from the same serviceNames
                        // lookup by service code.
                        tvServiceName.setText(ApiConstants.serviceNames.get(serviceCode));
                        tvPackageName.setText(packageName);
                        tvSupplier.setText(ApiConstants.serviceNames.get(serviceCode));
                        // Builds the display texts: an expiry of "30" becomes "30 ngày", and the
                        // amount is shown without grouping, so "100000" becomes "100000đ".
                        expireDay += " ngày";
                        tvExpireDate.setText(expireDay);
                        tvAccountId.setText(accountId);
                        tvTransactionId.setText(_transactionId);
                        amount += "đ";
                        tvAmountPackage.setText(amount);

                        Context context = ivServiceLogo.getContext();
                        // The icon is resolved by drawable name; getIdentifier returns 0 when no
                        // drawable has that name. The same id is used as both image and
                        // background.
                        int imgResId = context.getResources().getIdentifier(DeviceUtils.getServiceIcon(serviceCode), "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(imgResId );
                        ivServiceLogo.setBackgroundResource(imgResId);
                    }
                }
            } catch (Exception ex){

            }
        }


        Button continueButton = (Button) view.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TvServiceDetailActivity.class);
                // The item passed on is always the same fixed TV service, whatever the transaction
                // shows.
                TvServiceItem serviceItem = new TvServiceItem(R.drawable.mytv, "Truyền hình MyTV Net");
                intent.putExtra("tvServiceItem", serviceItem);
                // Combined with finish() below, this leaves the TV service screen in place of the
                // host activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        return view;
    }
}
