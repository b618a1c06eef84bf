/*
 * Settings screen with a fingerprint-login toggle and a fast-payment switch that has two threshold
 * rows, kept in step with a remote OTP setting. On each resume LoadLimitTask fetches the setting.
 * On success it stores the setting id in SessionManager and the amount in WalletPrefs, then
 * updateLimitUi draws the switch, the text and the check icons; error code "49" starts
 * OtpSetLimitTask instead. The switch, the threshold rows and the disable dialog start
 * UpdateLimitTask with a limit of "300000", "500000" or "0", and a successful reply is drawn
 * through updateLimitUi. All three AsyncTask inner classes share the activity's prefs, session,
 * views and task fields, and each shows a cancelable LoadingDialog while its request runs.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import app.dialog.LoadingDialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.setting.OtpSettingResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.text.LocalizedText;
import app.util.PaymentHelper;
import wallet.api.OtpSettingClient;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.ui.dialog.TwoButtonDialog;

public class UIV3SettingActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public UIV3NavigationBar navigationBar;

    public RelativeLayout changePassContainer, changePinContainer,fingerPrintContainer;

    public SwitchButton fingerSwitch;
    public SessionManager sessionManager;

    public WalletPrefs walletPrefs;
    /**
     * Built once in onCreate and read only by LoadLimitTask; every other request builds a fresh
     * token at the moment of the user action.
     */
    public String token = "";

    public SwitchButton fastPaymentSwitch;
    public FastPaymentSwitchListener fastPaymentSwitchListener;
    /**
     * Hold the most recently started task of each kind; the task resets its own field to null when
     * it finishes or is cancelled.
     */
    public UpdateLimitTask updateLimitTask = null;
    public OtpSetLimitTask otpSetLimitTask = null;
    // while true, the next fast payment switch change is skipped
    public boolean ignoreToggle = true;

    public ImageView image_icon5,image_icon6;

    public UIV3TextView text_fast_payment;

    public RelativeLayout linearLayout_50k, linearLayout_500k,layout_fast_pay_threshold;

    // clears the limit flag when it is not set
    public static void applyLimitState(UIV3SettingActivity activity) {
        if(!activity.walletPrefs.prefs.getBoolean("isLimit", false)) {
            activity.walletPrefs.saveIsLimit(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_uiv3_setting);

        image_icon5 = findViewById(R.id.image_icon5);
        image_icon6 = findViewById(R.id.image_icon6);

        walletPrefs = new WalletPrefs(this);

        sessionManager = SessionManager.getInstance(this);
        sessionManager.getUsername();
        sessionManager.getUserId();
        sessionManager.getEmail();
        sessionManager.getPhone();
        // LoadLimitTask reuses this value on every onResume, so it reflects the session as it was
        // when the activity was created.
        token = PaymentHelper.buildToken(sessionManager, new StringBuilder(), "");

        navigationBar = findViewById(R.id.navigation);
        changePassContainer = findViewById(R.id.change_pass_container);
        changePinContainer = findViewById(R.id.change_pin_container);
        fingerSwitch = findViewById(R.id.switch_finger);
        fastPaymentSwitch = findViewById(R.id.switch_fast_payment);
        linearLayout_50k = findViewById(R.id.condition1_container);
        linearLayout_500k = findViewById(R.id.condition2_container);
        SwitchButton fastNoti = findViewById(R.id.switch_noti);
        layout_fast_pay_threshold = findViewById(R.id.fast_pay_threshole);

        navigationBar.setTittle("Cài Đặt");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        fingerPrintContainer = findViewById(R.id.finger_print_containerx);
        text_fast_payment = findViewById(R.id.text_fast_payment);
        changePinContainer.setVisibility(View.GONE);
        changePassContainer.setOnClickListener(this);

        // The fingerprint row is shown only on API 23 or later, when the device reports
        // fingerprint hardware and at least one enrolled fingerprint; otherwise it is hidden. If
        // the layout has no switch_finger view, the row keeps its layout visibility.
        if(fingerSwitch != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                if(fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                    fingerPrintContainer.setVisibility(View.VISIBLE);
                    fingerSwitch.setChecked(sessionManager.isFingerprintEnabled(sessionManager.getPhone()));
                    fingerSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(SwitchButton sb, boolean b) {
                            // The flag is written straight into the store under "IsFinger"
                            // followed by the phone number, so each phone number keeps its own
                            // setting.
                            sessionManager.store.putBoolean("IsFinger" + sessionManager.getPhone(), b);
                        }
                    });
                }
                else {
                    fingerPrintContainer.setVisibility(View.GONE);
                }
            }
            else {
                fingerPrintContainer.setVisibility(View.GONE);
            }
        }

        //chuyen nhanh
        fastPaymentSwitchListener = new FastPaymentSwitchListener();

        //chuyen nhanh
        if (sessionManager.isLoggedIn()) {
            // The listener is attached only for a logged-in session; without it, moving the switch
            // sends no request.
            fastPaymentSwitch.setOnCheckedChangeListener(fastPaymentSwitchListener);
        }

        linearLayout_50k.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Acts only when the stored limit is exactly "500000", and then requests "300000".
                // When the stored limit is already "300000" or fast payment is off, a tap here
                // does nothing.
                if(walletPrefs.getLimitAmount().equalsIgnoreCase("500000"))
                {
                    updateLimitTask = new UpdateLimitTask(PaymentHelper.buildToken(sessionManager, new StringBuilder(), ""),
                            "1",
                            sessionManager.getOtpSettingId(),
                            "300000");
                    updateLimitTask.execute();
                }
            }
        });

        linearLayout_500k.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mirror of the row above: acts only when the stored limit is "300000", and then
                // requests "500000".
                if(walletPrefs.getLimitAmount().equalsIgnoreCase("300000"))
                {
                    updateLimitTask = new UpdateLimitTask(PaymentHelper.buildToken(sessionManager, new StringBuilder(), ""),
                            "1",
                            sessionManager.getOtpSettingId(),
                            "500000");
                    updateLimitTask.execute();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (sessionManager.isLoggedIn()) {
            // Reloads on every resume rather than once in onCreate, so the screen shows the
            // server's current limit after returning from another screen.
            new LoadLimitTask().execute();
        }
    }

    @Override
    public void onClick(View view) {
    }

    public class FastPaymentSwitchListener implements SwitchButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(SwitchButton switchButton, boolean b) {

            // The first callback after ignoreToggle is set only clears the flag and sends nothing;
            // every later change reaches the branches below.
            if(ignoreToggle)
            {
                ignoreToggle = false;
                return;
            }

            // Turning the switch on saves isLimit as true at once, before any reply, and asks for
            // the lower "300000" threshold. The request is skipped while no OTP setting id is
            // known (empty string).
            if (b) {
                walletPrefs.saveIsLimit(true);
                if(!sessionManager.getOtpSettingId().equalsIgnoreCase(""))
                {
                    updateLimitTask = new UpdateLimitTask(PaymentHelper.buildToken(sessionManager, new StringBuilder(), ""),
                            "1",
                            sessionManager.getOtpSettingId(),
                            "300000");
                    updateLimitTask.execute();
                }
            } else {

                // Turning the switch off does not send anything yet; a confirmation dialog opens
                // while the switch already shows off.
                TwoButtonDialog oneButtonDialog = new TwoButtonDialog(UIV3SettingActivity.this);
                oneButtonDialog.setTittle("Thanh Toán Nhanh");
                TextView messageText = oneButtonDialog.messageText;
                if (messageText != null) {
                    messageText.setText("Bạn có muốn tắt thanh toán nhanh từ ví Acme Wallet?");
                }

                oneButtonDialog.initButtons();

                View.OnClickListener okListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The negative button puts the switch back on. The listener is detached
                        // around setChecked so that restoring the switch cannot re-enter this
                        // listener and reopen the dialog, and it is reattached afterwards.
                        fastPaymentSwitch.setOnCheckedChangeListener(null);
                        fastPaymentSwitch.setChecked(true);
                        fastPaymentSwitch.setOnCheckedChangeListener(fastPaymentSwitchListener);
                    }
                };

                oneButtonDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(oneButtonDialog, okListener));
                oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);

                View.OnClickListener cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The positive button confirms: isLimit is saved as false and a limit of
                        // "0" is sent, but only when an OTP setting id exists.
                        walletPrefs.saveIsLimit(false);
                        if(!sessionManager.getOtpSettingId().equalsIgnoreCase(""))
                        {
                            updateLimitTask = new UpdateLimitTask(PaymentHelper.buildToken(sessionManager, new StringBuilder(), ""),
                                    "1",
                                    sessionManager.getOtpSettingId(),
                                    "0");
                            updateLimitTask.execute();
                        }
                    }
                };

                oneButtonDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(oneButtonDialog, cancelListener));

                oneButtonDialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));

                oneButtonDialog.negativeButton.setText(LocalizedText.translate("Hủy"));

                oneButtonDialog.show();

            }
        }
    }

    /**
     * Creates an OTP setting on the server through createOTPSetting; LoadLimitTask starts it with
     * the arguments "6" and "0" when the server reports error "49". On code "00" it saves the
     * returned amount and id, sets isLimit and redraws. A null result or any other code only
     * dismisses the dialog. applyLimitState runs after every outcome.
     */
    public class OtpSetLimitTask extends AsyncTask<String, Long, Object> {

        public final LoadingDialog loadingDialog = new LoadingDialog(UIV3SettingActivity.this);

        public final String userId;
        public final String type;
        public final String otpSettingId;

        public OtpSetLimitTask(String userId, String type, String otpSettingId) {
            this.userId = userId;
            this.type = type;
            this.otpSettingId = otpSettingId;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
            loadingDialog.dialog.setCancelable(true);
        }

        @Override
        public Object doInBackground(String... params) {
            return new OtpSettingClient().createOTPSetting(userId, type, otpSettingId);
        }

        @Override
        public void onCancelled() {
            otpSetLimitTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(final Object result) {
            otpSetLimitTask = null;
            // The background call's return value is cast here; null is treated as no usable reply.
            OtpSettingResult otpSettingResult = (OtpSettingResult) result;

            if(otpSettingResult == null) {
                loadingDialog.dismiss();
            }
            else {
                if(otpSettingResult.getErrorCode().equalsIgnoreCase("00")) {
                    loadingDialog.dismiss();
                    walletPrefs.saveLimitAmount(otpSettingResult.getLimitAmount());
                    walletPrefs.saveIsLimit(true);
                    sessionManager.setOtpSettingId(otpSettingResult.getId());
                    updateLimitUi(walletPrefs.getLimitAmount());
                }
                else {
                    loadingDialog.dismiss();
                }
            }

            applyLimitState(UIV3SettingActivity.this);
        }
    }

    /**
     * Sends a new limit through updateOTPSetting. The caller has already saved isLimit, so a
     * failed or null reply leaves that flag and the current UI as they were.
     */
    public class UpdateLimitTask extends AsyncTask<String, Long, Object> {

        public final LoadingDialog loadingDialog = new LoadingDialog(UIV3SettingActivity.this);

        public final String userId;
        public final String type;
        public final String otpSettingId;
        public final String limitAmount;

        public UpdateLimitTask(String userId, String type, String otpSettingId, String limitAmount) {
            this.userId = userId;
            this.type = type;
            this.otpSettingId = otpSettingId;
            this.limitAmount = limitAmount;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.dialog.setCancelable(true);
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(String... params) {
            return new OtpSettingClient().updateOTPSetting(userId, type, otpSettingId, limitAmount);
        }

        @Override
        public void onCancelled() {
            updateLimitTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(final Object result) {
            updateLimitTask = null;
            OtpSettingResult getOtpSettingResult = (OtpSettingResult) result;

            if(getOtpSettingResult == null) {
                loadingDialog.dismiss();
            }
            else {
                if(getOtpSettingResult.getErrorCode().equalsIgnoreCase("00")) {
                    loadingDialog.dismiss();

                    // The UI is drawn from the requested amount, not from a value in the reply.
                    updateLimitUi(limitAmount);

                    // "0" is not stored, so the last nonzero threshold stays saved after fast
                    // payment is turned off. For example, stored "500000" then a reply to "0"
                    // leaves "500000", and the 50k row check still compares against it.
                    if(!limitAmount.equalsIgnoreCase("0"))
                        walletPrefs.saveLimitAmount(limitAmount);

                }
                else {
                    loadingDialog.dismiss();
                }
            }

        }
    }

    /**
     * Maps the limit string to the screen: "0" hides the threshold block and turns the switch off,
     * "300000" marks image_icon5, and "500000" marks image_icon6. Both nonzero cases turn the
     * switch on. Any other string changes nothing. For example, "500000" shows the block, checks
     * image_icon6 and unchecks image_icon5.
     */
    public void updateLimitUi(String limitAmount)
    {
        if(limitAmount.equalsIgnoreCase("0"))
        {
            layout_fast_pay_threshold.setVisibility(View.GONE);
            fastPaymentSwitch.setChecked(false);
            text_fast_payment.setText("Luôn xác thực mã OTP khi giao dịch");
        }
        else if(limitAmount.equalsIgnoreCase("300000"))
        {
            text_fast_payment.setText("Không cần xác thực mã OTP đối với giao dịch có giá trị tối đa bằng hạn mức:");
            layout_fast_pay_threshold.setVisibility(View.VISIBLE);
            fastPaymentSwitch.setChecked(true);
            image_icon5.setImageResource(R.drawable.ic_uiv3_check_ok);
            image_icon6.setImageResource(R.drawable.ic_uiv3_uncheck);

            // In the 300000 state the 500000 row stays visible so the higher threshold can be
            // chosen.
            linearLayout_500k.setVisibility(View.VISIBLE);

        }
        else if(limitAmount.equalsIgnoreCase("500000"))
        {
            text_fast_payment.setText("Không cần xác thực mã OTP đối với giao dịch có giá trị tối đa bằng hạn mức:");
            layout_fast_pay_threshold.setVisibility(View.VISIBLE);
            fastPaymentSwitch.setChecked(true);
            image_icon6.setImageResource(R.drawable.ic_uiv3_check_ok);
            image_icon5.setImageResource(R.drawable.ic_uiv3_uncheck);

            linearLayout_500k.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Fetches the current OTP setting with the token field. On code "00" it stores the id, saves
     * the amount and isLimit, and redraws. Code "49" hands over to OtpSetLimitTask, and any other
     * code only dismisses the dialog.
     */
    public class LoadLimitTask extends AsyncTask<String, Long, Object> {

        public final LoadingDialog loadingDialog = new LoadingDialog(UIV3SettingActivity.this);

        @Override
        public void onPreExecute() {
            loadingDialog.dialog.setCancelable(true);
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(String... params) {
            return new OtpSettingClient().getOTPSetting(token);
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(final Object result) {
            OtpSettingResult otpSettingResult = (OtpSettingResult) result;

            if(otpSettingResult == null) {
                loadingDialog.dismiss();
                applyLimitState(UIV3SettingActivity.this);
            }
            else {
                if(otpSettingResult.getErrorCode().equalsIgnoreCase("00")) {
                    loadingDialog.dismiss();
                    sessionManager.setOtpSettingId(otpSettingResult.getId());

                    // A limit of "0" means fast payment is off. isLimit is saved as false and
                    // ignoreToggle is cleared, so the user's next switch change is handled instead
                    // of swallowed. The early return skips saveLimitAmount, keeping the previously
                    // saved threshold.
                    if(otpSettingResult.getLimitAmount().equalsIgnoreCase("0"))
                    {
                        walletPrefs.saveIsLimit(false);

                        ignoreToggle = false;

                        applyLimitState(UIV3SettingActivity.this);

                        updateLimitUi("0");

                        return;

                    } else {

                        // Example: the server returns "500000", which is saved with isLimit true;
                        // updateLimitUi("500000") then runs below.
                        walletPrefs.saveLimitAmount(otpSettingResult.getLimitAmount());
                        walletPrefs.saveIsLimit(true);

                    }

                    applyLimitState(UIV3SettingActivity.this);

                    String limitAmount = otpSettingResult.getLimitAmount();
                    // The redraw needs a non-empty amount and the non-empty setting id just stored
                    // from the reply.
                    if(limitAmount != null && !limitAmount.isEmpty() && !sessionManager.getOtpSettingId().equalsIgnoreCase(""))
                        updateLimitUi(limitAmount);

                }
                else if(otpSettingResult.getErrorCode().equalsIgnoreCase("49")) {
                    loadingDialog.dismiss();
                    // no OTP setting yet: create one
                    otpSetLimitTask = new OtpSetLimitTask(PaymentHelper.buildToken(sessionManager, new StringBuilder(), ""),
                            "6",
                            "0");
                    otpSetLimitTask.execute();
                }
                else {
                    // Any other error code leaves the switch and threshold rows in whatever state
                    // they were already in.
                    loadingDialog.dismiss();
                    applyLimitState(UIV3SettingActivity.this);
                }
            }
        }
    }
}
