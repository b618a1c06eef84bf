/*
 * Fills the detail screen for a trip-booking payment taken from the serializable argument
 * "transactionDetail", inflating a new view on each onCreateView call. The continue button is
 * wired before any data is read; it opens VnTripActivity and finishes the host activity. Amount,
 * status, fee and promotion come from top-level transaction fields. The booking code, amount and
 * id come from the first four parts of the '#'-separated detail string, and the service code picks
 * the name and icon.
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
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.util.PaymentHelper;

public class VnTripHistoryDetailFragment extends Fragment {
    /**
     * Formats whole amounts with grouped thousands, used for the total, the fee and the booking
     * amount.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.vn_trip_transaction_history_detail_fragment, container, false);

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

        // Requires arguments: a null getArguments() throws a NullPointerException, while a missing
        // key leaves transaction null and the screen at its layout defaults.
        TransactionHistory transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");


        TextView tvAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
        TextView tvTime = (CustomTextView) view.findViewById(R.id.tvTime);
        TextView tvStatus = (CustomTextView) view.findViewById(R.id.tvStatus);
        TextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);
        TextView sourceValue = (CustomTextView) view.findViewById(R.id.tvNguonTien);

        TextView tvPromotion = (CustomTextView) view.findViewById(R.id.tvPromontion);
        TextView tvTransactionId = (CustomTextView) view.findViewById(R.id.tvTransactoinId);
        TextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
        TextView tvPackageName = (CustomTextView) view.findViewById(R.id.tvBookingCode);
        TextView tvAmountPackage = (CustomTextView) view.findViewById(R.id.tvTransAmount);

        ImageView ivServiceLogo = (ImageView) view.findViewById(R.id.ivServiceLogo);

        Button continueButton = (Button) view.findViewById(R.id.continue_button);
        // The button is wired before the transaction is inspected, so it works even when no
        // transaction was passed.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VnTripActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });


        if (transaction != null) {
            // A null or empty final amount shows "0đ"; otherwise it must parse as a long, for
            // example "1500000" gives "1,500,000đ".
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

            sourceValue.setText("Ví VNPT Pay");
            // A null, empty or "0" fee shows "Miễn phí"; any other fee is parsed and grouped.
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

            if(transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                // The detail string is read by position; for example "S#BK1#1500000#T9" gives
                // service code S, booking BK1, amount 1,500,000đ and id T9. Parts after the fourth
                // are ignored.
                String[] arr = transaction.getDetail().split("#", -1);
                if(arr != null && arr.length >= 4){

                    String serviceCode = arr[0] == null ? "" : arr[0];
                    String bookingCode = arr[1] == null ? "" : arr[1];
                    String transAmount = arr[2] == null ? "" : arr[2];
                    String transId = arr[3] == null ? "" : arr[3];

                    tvServiceName.setText(ApiConstants.serviceNames.get(serviceCode));
                    tvSupplier.setText("VnTrip");
                    tvTransactionId.setText(transId);
                    tvPackageName.setText(bookingCode);
                    try {
                        // A non-numeric booking amount, including an empty one, is caught and
                        // leaves the layout's text while the other fields stay filled.
                        tvAmountPackage.setText(amountFormat.format(Long.parseLong(transAmount)) + "đ");
                    } catch (NumberFormatException e) {
                    }

                    Context context = ivServiceLogo.getContext();
                    // The icon is resolved by drawable name; getIdentifier returns 0 when no
                    // drawable has that name. The same id is used as both image and background.
                    int imgResId = context.getResources().getIdentifier(DeviceUtils.getServiceIcon(serviceCode), "drawable", context.getPackageName());
                    ivServiceLogo.setImageResource(imgResId );
                    ivServiceLogo.setBackgroundResource(imgResId);
                }
            }
        }

        return view;
    }
}
