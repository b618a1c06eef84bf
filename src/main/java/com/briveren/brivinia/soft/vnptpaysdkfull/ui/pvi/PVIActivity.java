/*
 * Shows an intro screen with two menu rows, and on creation picks at most one notice dialog from
 * the launch intent's extras and a stored preference flag. A launch with CALL_FROM_PAYMENT true
 * and CALL_FROM_SUCCESS false shows a result notice whose message depends on IS_SUCCESS, with a
 * button that opens the dialer on the hotline. Any other launch without CALL_FROM_PAYMENT shows a
 * single-button disclaimer until its button saves key_show_pvi_dialog as true. The fromPayment
 * field, set during onCreate, later changes where onBackPressed leads.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi;

import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.session.SessionManager;

public class PVIActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Session singleton; its prefs hold key_show_pvi_dialog, the flag that stops the disclaimer
     * from being shown again.
     */
    public SessionManager prefHelper;
    /**
     * Becomes true only when the launch intent carries CALL_FROM_PAYMENT as true; otherwise it
     * keeps its default false and back behaves normally.
     */
    public boolean fromPayment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pvi);
        prefHelper = SessionManager.getInstance(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        Intent intent = getIntent();
        // The condition already requires the extra to be true, so fromPayment is always set to
        // true inside this branch, and the disclaimer branch below is skipped for every payment
        // launch.
        if (intent != null && intent.getBooleanExtra("CALL_FROM_PAYMENT", false)) {
            fromPayment = intent.getBooleanExtra("CALL_FROM_PAYMENT", false);
            TwoButtonMessageDialog dialog;
            // With CALL_FROM_SUCCESS true, neither the result notice nor the disclaimer is shown,
            // because the disclaimer sits in the outer else.
            if (fromPayment && !intent.getBooleanExtra("CALL_FROM_SUCCESS", false)) {
                // IS_SUCCESS only chooses the message (a string resource here, fixed inline text
                // in the else branch) and which empty callback the mid button gets; the buttons
                // are styled the same way in both.
                if (intent.getBooleanExtra("IS_SUCCESS", false)) {
                    String message = getString(R.string.pvi_text_success);
                    dialog = new TwoButtonMessageDialog(this);
                    TextView titleView = dialog.titleView;
                    if (titleView != null) {
                        titleView.setText("Th\u00f4ng B\u00e1o");
                    }
                    dialog.setMessage(message);
                    Button rightButton = dialog.rightButton;
                    if (rightButton != null) {
                        rightButton.setText("G\u1ecdi ngay");
                        dialog.rightButton.setVisibility(View.VISIBLE);
                    }
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call, so the user still has to confirm it there.
                    ActionCallback callStaffAction = new ActionCallback() {
                        @Override
                        public void onAction() {
                            Uri uri = Uri.parse("tel:" + "02400000000");
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intent);
                        }
                    };
                    // The dial action is paired with the dialog's cancel listener, while the mid
                    // button below is paired with its confirm listener.
                    dialog.rightButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, callStaffAction));
                    Button midButton = dialog.midButton;
                    if (midButton != null) {
                        midButton.setText("B\u1ecf qua");
                    }
                    // SkipAction.onAction is empty, so pressing the mid button runs only whatever
                    // DialogConfirmListener itself does.
                    ActionCallback cancel = new SkipAction();
                    dialog.midButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, cancel));
                    dialog.show();
                } else {
                    dialog = new TwoButtonMessageDialog(this);
                    TextView titleView = dialog.titleView;
                    if (titleView != null) {
                        titleView.setText("Th\u00f4ng B\u00e1o");
                    }
                    dialog.setMessage("D\u1ecbch v\u1ee5 \u0111ang \u0111\u01b0\u1ee3c x\u1eed l\u00fd. Khi \u0111\u01a1n h\u00e0ng \u0111\u01b0\u1ee3c ho\u00e0n t\u1ea5t, k\u1ebft qu\u1ea3 s\u1ebd \u0111\u01b0\u1ee3c c\u1eadp nh\u1eadt trong ph\u1ea7n L\u1ecbch s\u1eed giao d\u1ecbch. B\u1ea1n c\u00f3 th\u1ec3 g\u1ecdi ngay cho Hotline: 024 00000000 \u0111\u1ec3 \u0111\u01b0\u1ee3c h\u1ed7 tr\u1ee3.");
                    Button rightButton = dialog.rightButton;
                    if (rightButton != null) {
                        rightButton.setText("G\u1ecdi ngay");
                        dialog.rightButton.setVisibility(View.VISIBLE);
                    }
                    ActionCallback callStaffAction = new ActionCallback() {
                        @Override
                        public void onAction() {
                            Uri uri = Uri.parse("tel:" + "02400000000");
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intent);
                        }
                    };
                    dialog.rightButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, callStaffAction));
                    Button midButton = dialog.midButton;
                    if (midButton != null) {
                        midButton.setText("B\u1ecf qua");
                    }
                    // CancelAction.onAction is also empty, so the mid button acts as it does in
                    // the success branch.
                    ActionCallback cancel = new CancelAction();
                    dialog.midButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, cancel));
                    dialog.show();
                }
            }
        } else if (!prefHelper.prefs.getBoolean("key_show_pvi_dialog")) {
            TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(this);
            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
            String txt = "XYZ l\u00e0 d\u1ecbch v\u1ee5 h\u1ee3p t\u00e1c gi\u1eefa ABC v\u00e0 XYZ. ABC ch\u1ec9 cung c\u1ea5p v\u00e0 ch\u1ecbu tr\u00e1ch nhi\u1ec7m v\u1ec1 nhi\u1ec7m v\u1ee5 thanh to\u00e1n. M\u1ecdi h\u1ed7 tr\u1ee3 cho d\u1ecbch v\u1ee5 n\u00e0y vui l\u00f2ng li\u00ean h\u1ec7 XYZ qua Hotline: 024 00000000 ho\u1eb7c g\u1eedi v\u00e0o h\u00f2m th\u01b0: support@xyz.example";
            dialog.setMessage(txt);
            dialog.setButtonText(getString(R.string.got_it));
            // Saving true here is the only place in this file that sets the flag, so the
            // disclaimer disappears only after this button has been pressed.
            ActionCallback acceptAction = new ActionCallback() {
                @Override
                public void onAction() {
                    PaymentHelper.savePreferenceBoolean(prefHelper.prefs.sharedPreferences, "key_show_pvi_dialog", true);
                }
            };
            dialog.rightButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, acceptAction));
            // Only the right button remains visible, so accepting the disclaimer is the single
            // button path.
            if (dialog.midButton != null) dialog.midButton.setVisibility(View.GONE);
            if (dialog.leftButton != null) dialog.leftButton.setVisibility(View.GONE);
            dialog.show();
        }

        findViewById(R.id.lnTNCN).setOnClickListener(this);
        findViewById(R.id.lnTCVP).setOnClickListener(this);
        // lnTCVP receives a click listener but is then hidden, so lnTNCN is the only one of the
        // two rows the user can see.
        findViewById(R.id.lnTCVP).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // After a payment launch, back opens the home activity and finishes this one instead of
        // returning to the previous screen.
        if (!fromPayment) {
            super.onBackPressed();
        } else {
            AppUtils.openHomeActivity(this);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
