/*
 * Builds a payment receipt screen. onCreateView inflates the layout, reads a TopupSuccess and an
 * optional InquirePartnerResponse from the fragment arguments, and fills text views with the
 * transaction id, payment code, source of funds, current time, formatted sum and promotion, bill
 * amount and a customer name parsed from the partner options. The back arrow and the continue
 * button both start the home activity in a cleared task. Last, a MessageDialog is configured by
 * login state: logged-in users get a button that opens the promotion activity, others get a
 * callback that does nothing.
 */
package app.finance.service;

import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.session.SessionManager;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;


import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentSuccessFragment extends Fragment {
    /**
     * Starts as an empty TopupSuccess so it stays non-null if getArguments() throws before the
     * assignment below.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    /**
     * May be null when the argument is absent; every read below checks it first.
     */
    public InquirePartnerResponse partnerResponse;
    /**
     * Holds the lucky-draw dialog configured at the end of onCreateView.
     */
    public MessageDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.finance_fragment_payment_success, container, false);

        SessionManager.getInstance(getActivity()).getUsername();
        SessionManager.getInstance(getActivity()).getPhone();
        ImageView back = (ImageView) v.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // CLEAR_TASK with NEW_TASK empties the current task, so home becomes its only
                // activity and Back cannot return to this receipt.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // A failure here, such as null arguments or a failed cast, is logged and the views fall
        // back to the field defaults.
        try {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            getArguments().getLong("sumAmount");
            partnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            getArguments().getString("bankCode");
            getArguments().getInt("sumAmountGiftCard");
        } catch (Exception e) {
            // Logged at DEBUG level under this class's TAG.
            PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("====ex"), TAG, Log.DEBUG);
        }

        TextView tvTransactionId = (TextView) v.findViewById(R.id.tvTransactoinId);
        tvTransactionId.setText(topupSuccess.getTransactionId());

        TextView tvAccountId = (TextView) v.findViewById(R.id.tvAccountId);
        // Shows an empty string when there is no partner response.
        tvAccountId.setText(partnerResponse != null ? partnerResponse.getPaymentCode() : "");

        TextView tvCustomerName = (TextView) v.findViewById(R.id.tvCustomerName);

        final TextView tvNguonTien = (TextView) v.findViewById(R.id.tvNguonTien);
        tvNguonTien.setText(topupSuccess.getNguonTien());

        final TextView tvService = (TextView) v.findViewById(R.id.tvService);


        TextView tvTime = (TextView) v.findViewById(R.id.tvTime);
        String dtf = "dd/MM/yyyy HH:mm";
        // Shows the device time when the view is created as day/month/year and 24-hour time, not a
        // time taken from the transaction.
        SimpleDateFormat sdf = new SimpleDateFormat(dtf);
        Date date = new Date();

        tvTime.setText(sdf.format(date));

        getArguments().getString("paymentType");

        TextView tvSupplierName = (TextView) v.findViewById(R.id.tvSupplier);
        LinearLayout rlPrice = (LinearLayout) v.findViewById(R.id.priceLayout);
        LinearLayout rlDuration = (LinearLayout) v.findViewById(R.id.durationLayout);
        LinearLayout rlService = (LinearLayout) v.findViewById(R.id.serviceTypeLayout);
        // Service type and duration rows are hidden, and supplier and service get fixed text.
        rlService.setVisibility(View.GONE);
        tvSupplierName.setText("FE Credit");
        tvService.setText("FE Credit");
        rlDuration.setVisibility(View.GONE);
        // Groups thousands with the default locale's separator, e.g. 1500000 gives 1,500,000 in an
        // English locale.
        DecimalFormat formatter = new DecimalFormat("###,###");
        TextView tvSumAmount = (TextView) v.findViewById(R.id.tvSumAmount);
        StringBuilder sumAmountBuilder = new StringBuilder();
        // Each amount gets its own StringBuilder and the "đ" suffix.
        tvSumAmount.setText(PaymentHelper.formatNumberToString(formatter, topupSuccess.getSumAmount(), sumAmountBuilder, "đ"));



        TextView tvPromotion = (TextView) v.findViewById(R.id.tvPromontion);
        StringBuilder promotionBuilder = new StringBuilder();
        tvPromotion.setText(PaymentHelper.formatNumberToString(formatter, topupSuccess.getPromotion(), promotionBuilder, "đ"));

        TextView tvPackageName = (TextView) v.findViewById(R.id.tvPackageName);
        TextView tvPackagePrice = (TextView) v.findViewById(R.id.tvPackagePrice);
        // The bill amount is a string: a non-numeric value or one beyond int range makes parseInt
        // throw, the exception is ignored, and the price text stays as laid out.
        if (partnerResponse != null && partnerResponse.getBillAmount() != null) {
            try {
                tvPackagePrice.setText(formatter.format(Integer.parseInt(partnerResponse.getBillAmount())) + "đ");
            } catch (Exception e) {
            }
        }
        // Customer name is the value after ":" in the first " - " separated part of the options
        String options = partnerResponse != null ? partnerResponse.getOptions() : null;
        // A value after ":" in the first part is used, e.g. "Name: ABC - Code: 1" gives "ABC"; null
        // options or a first part with no such value give an empty name.
        String[] nameParts = options != null ? options.split(" - ")[0].trim().split(":") : new String[0];
        // Only the piece between the first and second ":" is kept, so "Name: ABC" gives "ABC" but
        // "Name: A:B" gives "A".
        String fullName = nameParts.length > 1 ? nameParts[1].trim() : "";
        tvCustomerName.setText(fullName);

        Button continueButton = (Button) v.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        continueButton.setClickable(true);

        // Dialog
        dialog = new MessageDialog(getActivity());
        // Title and icon are the same for both login states, and only message and button differ.
        dialog.setTitle(getString(R.string.lucky_draw_poup_title));
        dialog.setIcon(getResources().getDrawable(R.drawable.promotion2));

        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            dialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in));
            dialog.setButtonText(getString(R.string.view_detail));
            // DialogButtonListener receives both the dialog and the callback, and here the
            // callback opens PromotionActivity.
            dialog.button.setOnClickListener(new DialogButtonListener(dialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getActivity(), PromotionActivity.class);
                    startActivity(intent);
                }
            }));
        } else {
            dialog.setMessage(getString(R.string.lucky_draw_poup_body));
            dialog.setButtonText(getString(R.string.dialog_ok_button));
            // DialogDismissListener's onAction is empty, so pressing adds nothing beyond
            // DialogButtonListener's own handling.
            dialog.button.setOnClickListener(new DialogButtonListener(dialog, new DialogDismissListener()));
        }

        return v;
    }

    /**
     * The fully qualified class name, used as the log tag in the catch above.
     */
    public static final String TAG = PaymentSuccessFragment.class.getName();
}
