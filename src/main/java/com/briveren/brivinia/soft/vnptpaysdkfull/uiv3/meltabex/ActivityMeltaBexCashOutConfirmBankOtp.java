/*
 * Runs the OTP step of a loan repayment: the user types the six-digit code sent by the bank, and
 * confirmLoanOtp sends it along with the repayment details from the launching Intent. onCreate
 * starts the SMS User Consent flow, then reads the ConfirmOtpForRepaymentRequest extra into
 * repaymentRequest and binds the views. smsReceiver and onActivityResult together can fill the
 * field from an approved message. A TextWatcher gates the continue button on six digits, and the
 * button's click stores them in otpValue. CountdownRunnable on handler7 ticks a two-minute window
 * from startTime between onResume and onPause.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmOtpForRepaymentRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.meltabex.listeners.RepaymentCallback;
import app.session.SessionManager;
import app.common.ui.Utility;
import app.util2.AppUtils;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

public class ActivityMeltaBexCashOutConfirmBankOtp extends BaseActivity {

    /**
     * Created with the activity on the main thread, so the countdown it runs updates views on the
     * UI thread.
     */
    public Handler handler7 = new Handler();
    public Runnable countdownRunnable = new CountdownRunnable(this);
    /**
     * Fixed when the object is constructed; pausing does not stop the two-minute window, so a
     * resume after it has passed shows the final label on the first tick.
     */
    public long startTime = System.currentTimeMillis();
    public int resendCount = 0;
    public String phoneNumber = "";
    public String walletPhone = "";


    public UIV3NavigationBar navigationBar;
    public UIV3TextView guideText;
    public UIV3TextView resendOtpText;
    public UIV3Button continueButton;
    public UIV3InputOtpView otpInput;
    public UIV3TextView otpWarningText;


    public SessionManager walletManager;

    public String otpValue;

    public ConfirmOtpForRepaymentRequest repaymentRequest;

    /**
     * Recomputes the remaining time from startTime on every tick and schedules the next tick one
     * second later only while time is left, so the chain ends once the window is over.
     */
    public class CountdownRunnable implements Runnable {

        public ActivityMeltaBexCashOutConfirmBankOtp activity;

        public CountdownRunnable(ActivityMeltaBexCashOutConfirmBankOtp activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Example: 119,200 ms after startTime, 120,000 - 119,200 = 800 ms remain, which is
            // still positive, so the label reads (0) and one more tick is queued; on that tick the
            // value is negative and the plain label is shown.
            long timeRemaining = 120000L - (System.currentTimeMillis() - startTime);
            if (timeRemaining > 0) {
                Spanned html = Html.fromHtml("Gửi lại OTP <font color = red> (" + timeRemaining / 1000 + ") </font>");
                handler7.postDelayed(activity.countdownRunnable, 1000);
                activity.resendOtpText.setText(html);
            } else {
                activity.resendOtpText.setText("Gửi lại OTP");
                activity.resendOtpText.setTextColor(activity.getResources().getColor(R.color.text_main));
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_fill_otp);

        walletManager = SessionManager.getInstance(this);

        if (walletManager.isLoggedIn()) {
            walletPhone = walletManager.getPhone();
            String balance = walletManager.getAvailableBalance2();
            String token = walletManager.getToken();
        }

        try {
            // Registered before any view is bound. startSmsUserConsent(null) places no sender
            // filter, and SEND_PERMISSION restricts which apps can deliver the broadcast. Any
            // failure is swallowed, and the code must then be typed.
            SmsRetrieverClient smsClient = SmsRetriever.getClient(this);
            smsClient.startSmsUserConsent(null);
            IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
        } catch (Exception ex) {

        }

        WifiManager manager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String address = info.getMacAddress();

        String deviceUuid = Utility.getUuid(this);
        String v = Utility.getUuid(this) + "_" + Build.SERIAL;
        String deviceInfo = Utility.getDeviceInfo();


        try {
            phoneNumber = walletPhone;
            GetLoanInfo loanInfo = (GetLoanInfo) getIntent().getSerializableExtra("getLoanInfo");
            CreateLoanInfo createLoanInfo = (CreateLoanInfo) getIntent().getSerializableExtra("createLoanInfo");
            // repaymentRequest is the only source of the phone number, case id, amounts and repay
            // type sent later; if the extra is missing it stays null and confirmLoanOtp aborts
            // inside its catch.
            repaymentRequest = (ConfirmOtpForRepaymentRequest) getIntent().getSerializableExtra("confirmOtpForRepaymentRequest");

        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }


        SharedPreferences pref = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
        Editor editor = pref.edit();

        // Overrides the walletPhone value copied into phoneNumber above; a missing extra is stored
        // as an empty string.
        phoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        getIntent().getStringExtra("otpId");

        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        guideText = (UIV3TextView) findViewById(R.id.text_guide);
        resendOtpText = (UIV3TextView) findViewById(R.id.text_resend_otp);
        resendOtpText.setVisibility(View.GONE);
        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        navigationBar.setTittle("Xác Nhận Trả Nợ");

        String phone = TextUtils.isEmpty(phoneNumber) ? walletManager.getPhone() : phoneNumber;
        phone = Utility.formatPhoneNumber(phone);
        String s = "Vui lòng nhập mã OTP vừa được SeABank gửi đến số điện thoại đăng ký nhận SMS của ngân hàng";
        Spanned html = Html.fromHtml(s);
        guideText.setText(html);

        Window window6 = this.getWindow();
        View decorView6 = window6.getDecorView();
        decorView6.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        clearFocusOnTouch = false;
        otpInput = findViewById(R.id.edit_otp);
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setFilters(6);
        // The hint groups six digits as three and three; spaces are removed on every read, so
        // grouping never affects the length check.
        otpInput.setHintText("000 000");
        otpInput.requestFocus();

        {
            InputMethodManager imm = (InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED opens the keyboard without the user tapping the field.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

        // Disabled until the watcher sees six digits, so an empty or short code cannot be
        // submitted.
        continueButton.setEnabledState(false, false);

        otpWarningText = (UIV3TextView) findViewById(R.id.text_otp_warning);

        otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped before counting: "12 34 5" gives length 5 and keeps the
                // button off, while six digits in any grouping turn it on; each change also hides
                // the warning line.
                String otp = s.toString().trim().replaceAll(" ", "");
                otpWarningText.setVisibility(View.GONE);
                if (otp.length() < 6) {
                    continueButton.setEnabledState(false, false);
                } else {
                    continueButton.setEnabledState(true, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboard(getApplicationContext(), v);
                // Reads the field again at click time rather than reusing an earlier value, and
                // removes spaces to match the watcher's count.
                otpValue = otpInput.getText().trim().replaceAll(" ", "");
                confirmLoanOtp();
            }
        });

    }

    /**
     * Builds a repayment confirmation from the session's wallet id (as a String) and user id, plus
     * the phone number, case id, amount, repay type and total amount copied from repaymentRequest,
     * and the typed otpValue. AppUtils.confirmRepaymentOtp sends it, and the RepaymentCallback
     * bound to this activity receives the outcome. Exceptions, including those from a null
     * repaymentRequest, are caught and discarded, so nothing is sent.
     */
    private void confirmLoanOtp() {
        try {
            ConfirmOtpForRepaymentRequest request = new ConfirmOtpForRepaymentRequest();
            request.setWalletId(SessionManager.getInstance(this).getWalletId() + "");
            request.setWalletUserId(SessionManager.getInstance(this).getUserId());
            request.setPhoneNumber(repaymentRequest.getPhoneNumber());

            request.setSeabankloanCaseId(repaymentRequest.getSeabankloanCaseId());
            request.setAmount(repaymentRequest.getAmount());
            request.setRepayType(repaymentRequest.getRepayType());
            request.setTotalAmount(repaymentRequest.getTotalAmount());

            request.setOtpValue(otpValue);
            AppUtils.confirmRepaymentOtp(request, this, new RepaymentCallback(this));

        } catch (Exception ex) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the first tick at once on every resume; onPause removes pending ticks, so two
        // chains never run side by side.
        handler7.post(countdownRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler7.removeCallbacks(countdownRunnable);
    }

    /**
     * Closes the soft keyboard tied to the view's window; exceptions, for example from a null
     * view, are ignored.
     */
    public void hideKeyboardFrom(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * Acts only on SMS_RETRIEVED_ACTION with status SUCCESS and ignores any other status; it
     * launches the consent intent under request code 293 and drops a launch failure.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        Intent messageIntent = (Intent) extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            startActivityForResult(messageIntent, 293);
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 293 from smsReceiver, and only when the user allowed the
        // message to be read.
        switch (requestCode) {
            case 293:
                if (resultCode == RESULT_OK) {
                    // Get SMS message content
                    try {
                        String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                        // The message must contain the fixed marker phrase; the code is then taken
                        // by position as substring(6, 13), the seven characters at indexes 6 to
                        // 12, passed through Utility.formatPhoneGroup4 and placed in the field. A
                        // null message or one under 13 characters throws inside the try and is
                        // dropped.
                        if (message.contains("ma xac thuc giao dich tai TK VNPT Pay")) {
                            String otp = message.substring(6, 13);
                            otpInput.setText(Utility.formatPhoneGroup4(otp));
                            Log.e("devlog_otpc ", "OTP received from SMS");
                        }

                    } catch (Exception ex) {

                    }
                }
        }
    }
}
