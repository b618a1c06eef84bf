/*
 * Builds the payment-success screen from the fragment arguments: the top-up result and the partner
 * inquiry fill the transaction, account, money source, amount and package labels. The payment type
 * picks supplier and service texts and hides rows that type does not use. The back arrow and the
 * continue button both restart the home activity as the only one in a new task. Last, a promotion
 * dialog is configured whose text and button action depend on whether the session is logged in;
 * this method does not show it.
 */
package app.payment.debit.flow;

import app.dialog.MessageDialog.DialogButtonListener;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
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

public class PaymentSuccessFragment2 extends Fragment {

    /**
     * Used as the log tag when reading the arguments fails.
     */
    public static final String TAG = PaymentSuccessFragment2.class.getName();
    /**
     * Filled from the "inquirePartnerResponse" argument; while null, the account, package price
     * and package name labels keep their layout text.
     */
    public InquirePartnerResponse partnerResponse;
    /**
     * Starts as an empty instance, so the labels below still have an object to read when reading
     * the arguments throws before this field is reassigned.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    /**
     * Built in onCreateView on every view creation, replacing any earlier instance.
     */
    public MessageDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kplus_fragment_payment_success, container, false);
        SessionManager.getInstance(getActivity()).getUsername();
        SessionManager.getInstance(getActivity()).getPhone();

        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK drops the current task, so Back from home
                // cannot return to this success screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Any exception here is logged at debug level and the screen is still built from whatever
        // fields were assigned before the failure.
        try {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            getArguments().getLong("sumAmount");
            partnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            getArguments().getString("bankCode");
            getArguments().getInt("sumAmountGiftCard");
        }catch (Exception e){
            PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("====ex"), TAG, Log.DEBUG);
        }

        TextView tvTransactionId = view.findViewById(R.id.tvTransactoinId);
        tvTransactionId.setText(topupSuccess.getTransactionId());

        TextView tvAccountId = view.findViewById(R.id.tvAccountId);
        if (partnerResponse != null) {
            tvAccountId.setText(partnerResponse.getPaymentCode());
        }

        TextView tvNguontien = view.findViewById(R.id.tvNguonTien);
        tvNguontien.setText(topupSuccess.getNguonTien());

        TextView tvService = view.findViewById(R.id.tvService);

        TextView tvTime = view.findViewById(R.id.tvTime);
        // Shows the device clock when the view is created, as day/month/year and 24-hour time, not
        // a time taken from the transaction.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String currentDateandTime = sdf.format(new Date());
        tvTime.setText(currentDateandTime);

        String paymentType = getArguments().getString("paymentType");
        TextView tvSupplier = view.findViewById(R.id.tvSupplier);
        LinearLayout mLayoutPrice = view.findViewById(R.id.priceLayout);
        LinearLayout mLayoutDuration = view.findViewById(R.id.durationLayout);
        LinearLayout mLayoutServiceType = view.findViewById(R.id.serviceTypeLayout);
        // Matching ignores case; any other type, or none (a top-up passes none), leaves the
        // supplier and service labels as the layout has them and keeps every row visible.
        if ("KPLUS".equalsIgnoreCase(paymentType)) {
            tvSupplier.setText("Truyền hình K+");
            tvService.setText("Dịch vụ truyền hình");
            mLayoutDuration.setVisibility(View.GONE);
        } else if ("VTVCAB".equalsIgnoreCase(paymentType)) {
            tvSupplier.setText("Truyền hình VTVCab");
            tvService.setText("Dịch vụ truyền hình");
            mLayoutPrice.setVisibility(View.GONE);
            mLayoutDuration.setVisibility(View.GONE);
            mLayoutServiceType.setVisibility(View.GONE);

        } else if ("PRUDENTIAL".equalsIgnoreCase(paymentType)) {
            tvSupplier.setText("Shinhan Finance");
            tvService.setText("Dịch vụ bảo hiểm");
            mLayoutPrice.setVisibility(View.GONE);
            mLayoutDuration.setVisibility(View.GONE);
            mLayoutServiceType.setVisibility(View.GONE);
        }

        // Groups thousands and drops any fraction, using the default locale's separator: 1500000
        // becomes "1,500,000" in an English locale.
        DecimalFormat formatter = new DecimalFormat("###,###");
        TextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        TextView tvMoney = view.findViewById(R.id.tvMoney);
        TextView tvDeal = view.findViewById(R.id.tvDeal);
        TextView tvPromotion = view.findViewById(R.id.tvPromontion);
        // Sum amount and face value each go through PaymentHelper.formatNumberToString with this
        // formatter, a fresh builder and the "đ" suffix.
        if (topupSuccess != null) {
            StringBuilder sumAmountBuilder = new StringBuilder();
            tvSumAmount.setText(PaymentHelper.formatNumberToString(formatter, topupSuccess.getSumAmount(), sumAmountBuilder, "đ"));

            StringBuilder faceValueBuilder = new StringBuilder();
            tvMoney.setText(PaymentHelper.formatNumberToString(formatter,topupSuccess.getMenhgia(), faceValueBuilder, "đ"));
            // If formatting the promotion throws, neither label is set; if only the voucher value
            // throws, the promotion label keeps its new text.
            try {
                tvDeal.setText(formatter.format(topupSuccess.getPromotion()) + "đ");
                tvPromotion.setText(formatter.format(topupSuccess.getVoucherValue()) + "đ");
            }catch (Exception e){

            }
        }

        TextView tvPackageName = view.findViewById(R.id.tvPackageName);
        TextView tvPackagePrice = view.findViewById(R.id.tvPackagePrice);

        if (partnerResponse != null && partnerResponse.getBillAmount() != null) {
            try {
                // The bill amount arrives as text and is parsed as an int, so "250000" shows as
                // "250,000đ"; text that is not a number or exceeds int range throws and leaves the
                // price label unchanged.
                tvPackagePrice.setText(formatter.format(Integer.parseInt(partnerResponse.getBillAmount())) + "đ");
            } catch (Exception e) {
            }
        }

        // options are ';'-separated "key:value" entries; the first one holds the package name
        String options = partnerResponse != null ? partnerResponse.getOptions() : null;
        if (options != null) {

            String[] splitedOptions = options.split(";");
            // At least three entries are required even though only the first is displayed;
            // "name:Basic;dur:12;type:A" shows "Basic".
            if (splitedOptions.length >= 3) {
                String[] packageName = splitedOptions[0].split(":");
                // An entry with no ':' leaves the name label unchanged; a value that itself
                // contains ':' is cut at that colon.
                if (packageName.length >= 2) {
                    tvPackageName.setText(packageName[1]);
                }

                splitedOptions[1].split(":");

                splitedOptions[2].split(":");

            }
        }
        Button button = view.findViewById(R.id.continue_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Forces the button clickable in case the layout disables it.
        button.setClickable(true);

        // Rebuilt with a title and icon on each view creation; whoever shows it later uses this
        // field.
        dialog = new MessageDialog(getActivity());
        dialog.setTitle(getString(R.string.lucky_draw_poup_title));
        Drawable icon = getResources().getDrawable(R.drawable.promotion2);
        dialog.setIcon(icon);

        DialogButtonListener okListener;
        // Login state picks the body, the button text and the callback handed to
        // DialogButtonListener for the positive button.
        if(SessionManager.getInstance(getActivity()).isLoggedIn()) {
            dialog.setBody(getString(R.string.lucky_draw_poup_body_logged_in));
            dialog.setButtonText(getString(R.string.view_detail));
            okListener = new DialogButtonListener(dialog,
                    new ActionCallback() {
                        @Override
                        public void onAction() {
                            // Logged-in users are taken to the promotion screen from the dialog's
                            // button.
                            Intent intent = new Intent(getActivity(), PromotionActivity.class);
                            startActivity(intent);
                        }
                    });

        } else {
            dialog.setBody(getString(R.string.lucky_draw_poup_body));
            dialog.setButtonText(getString(R.string.dialog_ok_button));
            // Logged-out users get a plain OK, so the listener receives a callback that does
            // nothing.
            okListener = new DialogButtonListener(dialog, new NoOpCallback());
        }

        // Attaches the chosen listener straight to the dialog's public positiveButton view.
        dialog.positiveButton.setOnClickListener(okListener);

        return view;
    }



}
