/*
 * Runs the OTP step of a bank loan: the user types a six-digit code, and confirmLoanOtp sends it
 * with the loan identifiers taken from the launching Intent. onCreate reads those Intent extras,
 * binds the views and starts the SMS User Consent flow. smsReceiver then launches the consent
 * screen with request code 293, and onActivityResult copies part of an approved message into the
 * OTP field. A TextWatcher keeps the continue button disabled until six digits are present, and
 * the button's click stores them in otpValue before the request is built. CountdownRunnable is
 * posted on handler6 in onResume and removed in onPause, and it counts a two-minute window from
 * startTime.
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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmLoanResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.meltabex.listeners.LoanOtpCallback;
import app.session.SessionManager;
import app.common.ui.Utility;
import app.util2.AppUtils;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

public class ActivityMeltaBexBankConfirmOtp extends BaseActivity {

    /**
     * Built during construction on the main thread, so its runnables, including the countdown, run
     * on the UI thread and may touch views.
     */
    public Handler handler6 = new Handler();
    public Runnable countdownRunnable = new CountdownRunnable(this);
    /**
     * Set once when the activity object is created, not on resume, so time spent paused still
     * counts against the two-minute window; after a long pause the first tick on resume can
     * already show the final label.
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

    public CreateLoanResponseData createLoanResponse;
    public LoanDataInfo loanDataInfo;

    /**
     * Each run derives the remaining time from startTime instead of keeping its own counter, and
     * reposts itself one second later only while time remains, so the chain ends by itself at
     * zero.
     */
    public class CountdownRunnable implements Runnable {

        public ActivityMeltaBexBankConfirmOtp activity;

        public CountdownRunnable(ActivityMeltaBexBankConfirmOtp activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Worked example: 45,300 ms after startTime, 120,000 - 45,300 = 74,700 ms remain and
            // the label shows (74); integer division truncates, so the last partial second shows
            // (0) before the else branch takes over.
            long timeRemaining = 120000L - (System.currentTimeMillis() - startTime);
            if (timeRemaining > 0) {
                Spanned html = Html.fromHtml("Gửi lại OTP <font color = red> (" + timeRemaining / 1000 + ") </font>");
                handler6.postDelayed(activity.countdownRunnable, 1000);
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
        // Requests dark status-bar icons to suit a light background; the same flag is set again
        // further down.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_fill_otp);

        walletManager = SessionManager.getInstance(this);

        if (walletManager.isLoggedIn()) {
            walletPhone = walletManager.getPhone();
            String balance = walletManager.getAvailableBalance2();
            String token = walletManager.getToken();
        }

        WifiManager manager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String address = info.getMacAddress();

        String deviceUuid = Utility.getUuid(this);
        String v = Utility.getUuid(this) + "_" + Build.SERIAL;
        String deviceInfo = Utility.getDeviceInfo();


        try {
            phoneNumber = walletPhone;
            // Each extra is cast to its expected type; a missing extra yields null without
            // throwing, and the null only surfaces later in confirmLoanOtp, whose catch then drops
            // the request.
            loanDataInfo = (LoanDataInfo) getIntent().getSerializableExtra("loanDataInfo");
            ConfirmLoanResponseData confirmLoanResponseData = (ConfirmLoanResponseData) getIntent().getSerializableExtra("confirmLoanResponseData");
            createLoanResponse = (CreateLoanResponseData) getIntent().getSerializableExtra("createLoanResponseData");

        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }


        try {
            // startSmsUserConsent(null) accepts a code message from any sender; the prompt comes
            // back as a broadcast, and registering with SEND_PERMISSION limits which apps may
            // deliver it. A failure here is swallowed, leaving manual entry as the only path.
            SmsRetrieverClient smsClient = SmsRetriever.getClient(this);
            smsClient.startSmsUserConsent(null);
            IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
        } catch (Exception ex) {

        }


        SharedPreferences pref = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
        Editor editor = pref.edit();

        // Replaces the walletPhone value assigned in the try block above; an absent extra becomes
        // an empty string rather than null.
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
        navigationBar.setTittle("Xác Nhận OTP Của SeABank");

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
        // The hint shows six digits in two groups of three; every place that reads the field
        // strips spaces, so either form counts as six digits.
        otpInput.setHintText("000 000");
        otpInput.requestFocus();

        {
            InputMethodManager imm = (InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED opens the keyboard without the user tapping the field.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

        // Starts disabled so nothing can be submitted until the watcher below sees six digits.
        continueButton.setEnabledState(false, false);

        otpWarningText = (UIV3TextView) findViewById(R.id.text_otp_warning);

        otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "123 45" becomes "12345", length 5, so the button stays disabled; "123
                // 456" becomes "123456", length 6, and it is enabled. Any edit also hides the OTP
                // warning.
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
                // The field is read afresh at click time with spaces removed, so otpValue holds
                // the same digits the watcher counted.
                otpValue = otpInput.getText().trim().replaceAll(" ", "");
                confirmLoanOtp();
            }
        });

    }

    /**
     * Combines the session's wallet id (converted to a String by concatenation) and user id, the
     * phone number and transaction id from loanDataInfo, the case id from createLoanResponse and
     * the typed otpValue. It then hands the request to AppUtils.confirmLoanOtp, and the
     * LoanOtpCallback bound to this activity handles the outcome. Any exception, such as one from
     * a null left by a missing Intent extra, is caught silently and no request is sent.
     */
    private void confirmLoanOtp() {
        try {
            ConfirmLoanOtpRequest request = new ConfirmLoanOtpRequest();
            request.setWalletId(SessionManager.getInstance(this).getWalletId() + "");
            request.setWalletUserId(SessionManager.getInstance(this).getUserId());
            request.setPhoneNumber(loanDataInfo.getPhoneNumber());


            request.setLoanTransactionId(loanDataInfo.getLoanTransactionId());
            request.setSeabankloanCaseId(createLoanResponse.getLoanCaseId());
            request.setSeabankOtpValue(otpValue);
            AppUtils.confirmLoanOtp(request, this, new LoanOtpCallback(this));

        } catch (Exception ex) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the countdown immediately each time the screen becomes visible; the matching
        // removal in onPause keeps resumes from stacking a second self-reposting chain.
        handler6.post(countdownRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler6.removeCallbacks(countdownRunnable);
    }

    /**
     * Hides the soft keyboard for the window holding the given view; any exception, such as one
     * from a null view, is swallowed.
     */
    public void hideKeyboardFrom(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * Handles only SMS_RETRIEVED_ACTION broadcasts with a SUCCESS status; other status codes fall
     * through without action. On success it starts the consent screen under request code 293,
     * which onActivityResult matches, and ignores a failure to launch it.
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
        // Only request code 293, the one smsReceiver uses, is handled, and only when the user
        // approved sharing the message.
        switch (requestCode) {
            case 293:
                if (resultCode == RESULT_OK) {
                    // Get SMS message content
                    try {
                        String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                        // Messages without the fixed marker phrase are ignored. For a match the
                        // code is cut from fixed positions: substring(6, 13) yields the seven
                        // characters at indexes 6 through 12, which Utility.formatPhoneGroup4
                        // formats before they are put into the field. A null message or one
                        // shorter than 13 characters throws, and the catch drops it.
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
