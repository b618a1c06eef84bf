/*
 * Shows the receipt for a completed trip payment from the topupSuccess and urlRedirectResponse
 * arguments. onCreateView reads both and fills the supplier, booking code, amounts, source,
 * transaction id, promotion, fee and current time. It also wires the back and continue controls to
 * open the home screen as a fresh task. Formatting failures are caught, so the screen still opens
 * with whatever fields were filled before the error.
 */
package app.payment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VnTripSuccessFragment extends Fragment {

    public static final String TAG = VnTripSuccessFragment.class.getName();
    public TextView moneyText;
    public TopupSuccess topupSuccess = new TopupSuccess();
    public CustomTextView supplierText, bookingCodeText;
    /**
     * Groups thousands with the default locale's separator and shows no decimals; for example,
     * 1500000 becomes 1,500,000 in an English locale.
     */
    public DecimalFormat df = new DecimalFormat("###,###");
    public VnTripGetUrlRedirectResponse urlRedirectResponse;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.vntrip_fragment_success, container, false);
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Each key is read only when non-null, so missing arguments keep the defaults: an empty
        // TopupSuccess and a null redirect response.
        if(getArguments() != null ) {
            if(getArguments().getSerializable("topupSuccess") != null) {
                topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            }
            if(getArguments().getSerializable("urlRedirectResponse") != null) {
                urlRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");
            }
        }
        supplierText = (CustomTextView) view.findViewById(R.id.tvSupplier);
        bookingCodeText = (CustomTextView) view.findViewById(R.id.tvBookingCode);
        CustomTextView debitAmountText = (CustomTextView) view.findViewById(R.id.tvDebitAmount);

        supplierText.setText(getResources().getString(R.string.vn_trip_title));
        TextView sumAmountText = (TextView) view.findViewById(R.id.tvSumAmount);
        TextView transAmountText = (TextView) view.findViewById(R.id.tvTransAmount);
        TextView tvNguonTien = (TextView) view.findViewById(R.id.tvNguonTien);
        TextView tvTransactionId = (TextView) view.findViewById(R.id.tvTransactoinId);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        CustomTextView tvPromotion = (CustomTextView) view.findViewById(R.id.tvPromontion);
        CustomTextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);

        // Shows the current device time, not a time from the transaction, as day/month/year
        // hours:minutes.
        tvTime.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        try {
            if (urlRedirectResponse != null) {
                bookingCodeText.setText(urlRedirectResponse.getOrderNumber());
                // The amount arrives as a string and is parsed as an int; 1500000 shows as
                // 1,500,000đ. A non-numeric value throws into the outer catch, which skips the
                // whole topupSuccess section.
                transAmountText.setText(df.format(Integer.parseInt(urlRedirectResponse.getTransAmount())) + "đ");
            }

            if (topupSuccess != null) {
                // An exception here skips the remaining amount fields, but the source, id, voucher
                // and fee below are still set.
                try {
                    moneyText = (TextView) view.findViewById(R.id.tvMoney);
                    // Total paid is the sum minus promotion minus voucher. For example, 500000 -
                    // 20000 - 10000 shows 470,000đ, while tvMoney shows the undiscounted 500,000đ.
                    sumAmountText.setText(df.format(topupSuccess.getSumAmount() - topupSuccess.getPromotion() - topupSuccess.getVoucherValue()) + "đ");
                    TextView tvDeal = (TextView) view.findViewById(R.id.tvDeal);

                    tvDeal.setText(df.format(topupSuccess.getPromotion()) + "đ");

                    moneyText.setText(df.format(topupSuccess.getSumAmount()) + "đ");
                } catch (Exception e) {

                }
                tvNguonTien.setText(topupSuccess.getNguonTien());
                tvTransactionId.setText(topupSuccess.getTransactionId());

                // Voucher value is shown on its own; any exception leaves the field as laid out.
                try {
                    int voucherValue = topupSuccess.getVoucherValue();
                    tvPromotion.setText(df.format(voucherValue) + "đ");
                } catch ( Exception e) { }

                // The fee text is shown in the primary color unless it is null, empty, 0 or
                // already the free label; in those cases the free label is shown in green.
                if (topupSuccess.getFee() != null && !topupSuccess.getFee().equals("") &&
                        !topupSuccess.getFee().equals("0") && !topupSuccess.getFee().equals("Miễn phí")) {
                    tvFee.setText(topupSuccess.getFee());
                    tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                } else {
                    tvFee.setText("Miễn phí");
                    tvFee.setTextColor(getResources().getColor(R.color.green));
                }
            }

        } catch (Exception ex) {
            PaymentHelper.logExceptionCoded(ex, PaymentHelper.newBuilder("exception = "), TAG, Log.DEBUG);
        }

        Button continueButton = (Button) view.findViewById(R.id.continue_button);
        continueButton.setClickable(true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Unlike the back icon, continue also finishes the hosting activity after starting
                // home.
                VnTripSuccessFragment.this.getActivity().finish();
            }
        });

        return view;
    }
}
