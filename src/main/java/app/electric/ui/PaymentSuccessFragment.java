/*
 * Builds the receipt screen shown after an electricity bill payment, filling its views in
 * onCreateView from the arguments bundle. The bundle carries a TopupSuccess with the transaction
 * data, a customer ID, an InquirePartnerElectricResponse with the billing periods, and a fallback
 * total. The bill response supplies the customer name, the payment code and one generated
 * two-column row per billing period. The top-up result supplies the funding source, transaction
 * ID, fee, voucher and totals. The navigation controls restart the task at ActivityHome, restart
 * it at EVNActivity, or push AutoPayRegisterFragment onto the host's back stack with the same
 * response and customer ID. SessionManager's login state decides whether the plain continue button
 * or the auto-pay option panel is shown.
 */
package app.electric.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.autopay.register.AutoPayRegisterFragment;
import app.session.SessionManager;
import app.util.PaymentHelper;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PaymentSuccessFragment extends Fragment {
    /**
     * Bill inquiry result taken from the arguments; it stays null when absent, and then the
     * customer block, the period rows and the totals are left as the layout defines them.
     */
    public InquirePartnerElectricResponse inquireResponse;
    public TextView accountIdView;
    public TextView promotionView;
    public LinearLayout detailContainer;
    public LinearLayout autopayLayout;
    /**
     * Starts empty but is replaced by whatever the bundle holds, including null when the key is
     * missing; it is later forwarded to auto-pay registration.
     */
    public String customerId = "";
    /**
     * Default instance used only when there are no arguments; with arguments present it is
     * replaced by the bundle value, which can be null.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    /**
     * Total from the arguments, 0 when the key is absent; it is shown only when reading the totals
     * from topupSuccess fails.
     */
    public int sumAmount = 0;
    /**
     * The grouping pattern has no decimals, so 1500000 becomes 1,500,000 when the locale groups
     * with commas (the separator follows the default locale).
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.electric_fragment_payment_success, container, false);
        ImageView back = (ImageView) view.findViewById(R.id.ivBack);
        // Restarts the app at the home screen; NEW_TASK together with CLEAR_TASK discards the
        // current task, so Back cannot return to this receipt.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        if (getArguments() != null) {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            customerId = getArguments().getString("customerId");
            inquireResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            // When no customer ID was passed, the inquiry's payment code stands in for it, so
            // auto-pay registration still receives an identifier.
            if(TextUtils.isEmpty(customerId))
                if(inquireResponse != null)
                    customerId = inquireResponse.getPaymentCode();
            sumAmount = getArguments().getInt("sumAmount");
        }

        TextView nguonTien = (TextView) view.findViewById(R.id.tvNguonTien);
        TextView transactionId = (TextView) view.findViewById(R.id.tvTransactoinId);
        TextView time = (TextView) view.findViewById(R.id.tvTime);
        promotionView = (TextView) view.findViewById(R.id.tvPromontion);
        TextView fee = (TextView) view.findViewById(R.id.tvFee);
        TextView amount = (TextView) view.findViewById(R.id.tvMoney);
        TextView deal = (TextView) view.findViewById(R.id.tvDeal);

        // Shows the device time when the screen is built, in day/month/year 24-hour form such as
        // 05/03/2024 14:07, not a timestamp from the transaction.
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String currentTime = sdfDate.format(new Date());
        time.setText(currentTime);

        if (topupSuccess != null) {
            nguonTien.setText(topupSuccess.getNguonTien());
            transactionId.setText(topupSuccess.getTransactionId());
            deal.setText(PaymentHelper.formatNumberToString(amountFormat, topupSuccess.getPromotion(), new StringBuilder(), "đ"));
            // A null or empty fee, "0", or the same free label used in the else branch all display
            // as that free label in green; any other value is shown as given in the primary text
            // color.
            if (topupSuccess.getFee() != null && !topupSuccess.getFee().equals("") && !topupSuccess.getFee().equals("0") && !topupSuccess.getFee().equals("Miễn phí")) {
                fee.setText(topupSuccess.getFee());
                fee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            } else {
                fee.setText("Miễn phí");
                fee.setTextColor(getResources().getColor(R.color.green));
            }
            // If reading or formatting the voucher value throws, the promotion view keeps its
            // layout text instead of failing the whole screen.
            try{
                int voucherValue = topupSuccess.getVoucherValue();
                promotionView.setText(amountFormat.format(voucherValue) + "đ");
            } catch (Exception ignored) {}
        }


        TextView khachHangTitle = (TextView) view.findViewById(R.id.customerTitle);
        accountIdView = (TextView) view.findViewById(R.id.tvAccountId);
        TextView supplierView = (TextView) view.findViewById(R.id.tvSupplier);
        TextView customerNameView = (TextView) view.findViewById(R.id.customerName);
        TextView sumAmountView = (TextView) view.findViewById(R.id.tvSumAmount);

        supplierView.setText("EVN");

        //table
        detailContainer = (LinearLayout) view.findViewById(R.id.llDetail);
        // The name, the payment code and each period row appear only when a bill inquiry was
        // passed in.
        if (inquireResponse != null) {
            customerNameView.setText(inquireResponse.getNameCustomer());
            accountIdView.setText(inquireResponse.getPaymentCode());
            List<BillDetail> billDetails = inquireResponse.getBillDetails();
            if (billDetails != null && billDetails.size() > 0) {
                for (BillDetail billDetail : billDetails) {
                    // Converts 6dp to pixels for the amount column's right padding; at a density
                    // of 2.0 this gives 12 px.
                    int iSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
                    // Periods without an amount get no row at all.
                    if (!TextUtils.isEmpty(billDetail.getPeriodAmount())) {
                        try {
                            // The amount is parsed as an int and then widened; text that is not a
                            // number or does not fit an int throws, and the catch below drops only
                            // this row, because the row is added to the container as the last
                            // step.
                            long longValue = Integer.valueOf(billDetail.getPeriodAmount());
                            LinearLayout llTable = new LinearLayout(getContext());
                            // -1 is MATCH_PARENT width, with a fixed height of 100 px and weight
                            // 1.
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, 100, 1.0f);
                            llTable.setLayoutParams(layoutParams2);
                            llTable.setOrientation(LinearLayout.HORIZONTAL);
                            CustomTextView tvMonth = new CustomTextView(getContext(), null);
                            String month;
                            // A period named "Others" (any case) is labeled as the service fee
                            // row, and any other value is prefixed as a month; a null period month
                            // throws and skips the row.
                            if (billDetail.getPeriodMonth().equalsIgnoreCase("Others")) {
                                month = "Phí dịch vụ điện";
                            } else {
                                month = "Tháng " + billDetail.getPeriodMonth();
                            }
                            tvMonth.setText(month);
                            tvMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                            // The zero width and 0.5 weight on both cells split the row evenly
                            // between the label and the amount.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    0.5f);
                            tvMonth.setPadding(0, 0, 0, 0);
                            tvMonth.setLayoutParams(layoutParams);
                            tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            llTable.addView(tvMonth);
                            CustomTextView tvSum = new CustomTextView(getContext(), null);
                            tvSum.setText(amountFormat.format(longValue) + "đ");
                            tvSum.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
                            layoutParams = new LinearLayout.LayoutParams(0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    0.5f);
                            tvSum.setPadding(0, 0, iSpace, 0);
                            tvSum.setLayoutParams(layoutParams);
                            // Right-aligns the amount, with the iSpace padding keeping it off the
                            // edge.
                            tvSum.setGravity(Gravity.END);
                            tvSum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            llTable.addView(tvSum);
                            detailContainer.addView(llTable);
                        }catch (Exception ignored){}
                    }
                }
            }

            // Prefers the totals carried in topupSuccess; if it is null or either value cannot be
            // formatted, both views fall back to the sumAmount argument, so the two show the same
            // figure in that case.
            try{
                sumAmountView.setText(amountFormat.format(topupSuccess.getSumAmount()) + "đ");
                amount.setText(amountFormat.format(topupSuccess.getMenhgia()) + "đ");
            } catch (Exception e) {
                sumAmountView.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount, new StringBuilder(), "đ"));
                amount.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount, new StringBuilder(), "đ"));
            }
        }


        Button continueButton = (Button) view.findViewById(R.id.continue_button);
        // Same home restart as the back arrow, for users who are not logged in.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        // Looking up and wiring the post-payment actions is guarded as one block; if any step
        // throws, the later listeners and the login-based visibility are skipped and the layout
        // defaults remain.
        try {
            autopayLayout = (LinearLayout) view.findViewById(R.id.lnFlowAutopay);
            LinearLayout backHome = (LinearLayout) view.findViewById(R.id.lnBackHome);
            backHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), ActivityHome.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    // Also finishes the current activity right after launching home.
                    getActivity().finish();
                }
            });
            LinearLayout autopay = (LinearLayout) view.findViewById(R.id.lnAutoPay);
            autopay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Replaces the content of R.id.fragment in the host activity and adds the
                    // change to the back stack, so Back returns to this receipt; the customer ID
                    // is included only when it is non-empty.
                    Fragment fragment = new AutoPayRegisterFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("response", inquireResponse);
                    if (customerId != null && !TextUtils.isEmpty(customerId))
                        args.putString("customerId", customerId);
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, fragment, null);
                    transaction.commit();
                }
            });
            LinearLayout payAgain = (LinearLayout) view.findViewById(R.id.lnPayAgain);
            payAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a fresh payment task at EVNActivity, passing FROM_SUCCESS set to
                    // true, and finishes the current activity.
                    Intent i = new Intent(getActivity(), EVNActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra("FROM_SUCCESS", true);
                    startActivity(i);
                    getActivity().finish();
                }
            });
            SessionManager sessionManager = SessionManager.getInstance(getActivity());
            // Logged-in users see the auto-pay, pay-again and home options instead of the single
            // continue button; guests see only the button.
            if (sessionManager.isLoggedIn()) {
                continueButton.setVisibility(View.GONE);
                autopayLayout.setVisibility(View.VISIBLE);
            } else {
                continueButton.setVisibility(View.VISIBLE);
                autopayLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {}

        return view;
    }
}
