/*
 * Shows an OTP entry screen that completes a cash-out toward a loan. It reads the loan and request
 * objects passed in the launching intent and lets the user type a six-digit code. On continue it
 * builds a new cash-out request and sends it through AppUtils with a ConfirmOtpRepaymentCallback.
 * Incoming OTP texts are caught through the SMS User Consent API: smsReceiver gets the retrieval
 * broadcast, opens the consent screen with request code 293, and onActivityResult copies part of
 * the approved message into the OTP field. An OtpCountdownTask posted on a Handler refreshes the
 * resend label each second; it is started in onResume and removed in onPause.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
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
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CashOutToLoanRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.common.ui.Utility;
import app.session.SessionManager;
import app.meltabex.listeners.ConfirmOtpRepaymentCallback;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

public class ActivityMeltaBexCashOutConfirmOtp extends BaseActivity {

    public SessionManager sessionManager;
    public String accessToken;
    public UIV3NavigationBar navigationBar;
    public UIV3TextView guideText, resendOtpText, otpWarningText;
    public UIV3InputOtpView otpInput;
    public UIV3Button continueButton;
    public String otpValue;
    public GetLoanInfo getLoanInfo;
    public CreateLoanInfo createLoanInfo;
    public CashOutToLoanRequest cashOutRequest;
    public String phoneNumber = "";
    /**
     * Runs countdownRunnable on the queue of the thread that built the activity. The same instance
     * is posted in onResume and removed in onPause, so both calls must refer to it.
     */
    public Handler handler8 = new Handler();
    /**
     * As an inner class the task shares this activity's handler8 and startTime. It reads startTime
     * only when run, so declaring it before startTime does no harm.
     */
    public Runnable countdownRunnable = new OtpCountdownTask(ActivityMeltaBexCashOutConfirmOtp.this);
    /**
     * Set once when the activity object is built and never reset, so the two-minute window keeps
     * running while the screen is paused.
     */
    public long startTime = System.currentTimeMillis();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_fill_otp);

        accessToken = "";

        sessionManager = SessionManager.getInstance(ActivityMeltaBexCashOutConfirmOtp.this);
        if (sessionManager.isLoggedIn()) {
            // accessToken gets the session phone here, not a token. Its only use is as the first
            // value of phoneNumber below.
            accessToken = sessionManager.getPhone();
            sessionManager.getAvailableBalance2();
            sessionManager.getToken();
        }

        try {
            SmsRetrieverClient smsClient = SmsRetriever.getClient(ActivityMeltaBexCashOutConfirmOtp.this);
            // A null sender asks the consent API to match an OTP message from any sender.
            smsClient.startSmsUserConsent(null);
            IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            // Registering with SmsRetriever.SEND_PERMISSION limits delivery to broadcasters that
            // hold that permission. Any failure in this block is swallowed, which leaves only
            // manual entry.
            registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
        } catch (Exception e) {
        }

        WifiManager wifiMan = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiMan.getConnectionInfo().getMacAddress();
        Utility.getUuid(ActivityMeltaBexCashOutConfirmOtp.this);
        Utility.getUuid(ActivityMeltaBexCashOutConfirmOtp.this);
        Utility.getDeviceInfo();

        try {
            phoneNumber = accessToken;
            // A missing extra comes back null. cashOutToLoan later reads cashOutRequest and
            // getLoanInfo, so without them a continue tap sends nothing.
            getLoanInfo = (GetLoanInfo) getIntent().getSerializableExtra("getLoanInfo");
            createLoanInfo = (CreateLoanInfo) getIntent().getSerializableExtra("createLoanInfo");
            cashOutRequest = (CashOutToLoanRequest) getIntent().getSerializableExtra("cashOutToLoanRequest");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE).edit();

        // Replaces the session phone set above, or becomes empty when there is no phoneNumber
        // extra. The guide text then falls back to the session phone.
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

        navigationBar.setTittle("Nhập Mã OTP");

        Spanned guideTextFommatted = Html.fromHtml("Vui lòng nhập mã OTP vừa được gửi đến số điện thoại <font color = #34404B>" +
                "<b>" + Utility.formatPhoneNumber(TextUtils.isEmpty(phoneNumber) ? sessionManager.getPhone() : phoneNumber) + "</b></font>");
        guideText.setText(guideTextFommatted);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        clearFocusOnTouch = false;

        otpInput = (UIV3InputOtpView) findViewById(R.id.edit_otp);
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setFilters(6);

        otpInput.setHintText("000 000");

        otpInput.requestFocus();
        // Bring up the keyboard for OTP entry
        ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // Starts disabled; only the text listener below enables it.
        continueButton.setEnabledState(false, false);

        otpWarningText = (UIV3TextView) findViewById(R.id.text_otp_warning);
        otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are removed before counting. "123 456" counts as 6 digits and enables the
                // button, while "123 45" counts as 5 and keeps it disabled.
                String value = s.toString().trim().replaceAll(" ", "");
                // Every edit hides the warning, even one that leaves fewer than six digits.
                otpWarningText.setVisibility(View.GONE);
                if (value.length() < 6) {
                    continueButton.setEnabledState(false, false);
                }else {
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
                // Uses the same space stripping as the listener, so the code that is sent is the
                // one that enabled the button.
                otpValue = otpInput.getText().trim().replaceAll(" ", "");
                cashOutToLoan();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the per-second refresh that onPause removed. Since startTime is fixed, the
        // label jumps straight to the current remaining time.
        handler8.post(countdownRunnable);
    }

    public void hideKeyboardFrom(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a fresh request instead of sending cashOutRequest. Wallet id and user id come from
     * the current session. Phone, loan case, amounts and repay type are copied from the intent's
     * request, the OTP id from getLoanInfo, and the code from otpValue set by the continue click.
     */
    private void cashOutToLoan() {
        try {
            CashOutToLoanRequest request = new CashOutToLoanRequest();
            request.setWalletId(String.valueOf(SessionManager.getInstance(ActivityMeltaBexCashOutConfirmOtp.this).getWalletId()));
            request.setWalletUserId(SessionManager.getInstance(ActivityMeltaBexCashOutConfirmOtp.this).getUserId());
            request.setPhoneNumber(cashOutRequest.getPhoneNumber());
            request.setLoanCaseId(cashOutRequest.getLoanCaseId());
            request.setTotalAmount(cashOutRequest.getTotalAmount());
            request.setAmount(cashOutRequest.getAmount());
            request.setRepayType(cashOutRequest.getRepayType());
            request.setOtpId(getLoanInfo.getOtpId());
            request.setOtpValue(otpValue);
            // The callback is bound to this activity. An exception before this call, such as one
            // caused by a null extra, ends the method without sending a request.
            AppUtils.cashOutToLoan(request, ActivityMeltaBexCashOutConfirmOtp.this, new ConfirmOtpRepaymentCallback(ActivityMeltaBexCashOutConfirmOtp.this));
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 293 matches the code smsReceiver uses to open the consent screen, so only that screen's
        // result is handled here. A denied consent returns a different result code and is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 293) {
            try {
                String strMessage = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // Only messages that contain the expected phrase are used. The characters at
                // indices 6 through 12 of the message are passed on, so the code's position is
                // taken as fixed by the sender's format.
                if (strMessage.contains("ma xac thuc giao dich tai TK VNPT Pay")){
                    otpInput.setText(Utility.formatPhoneGroup4(strMessage.substring(6, 13)));
                }
            } catch (Exception e) {
            }
        }
    }

    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // Only SUCCESS carries a consent intent. Any other status code falls through the
                // switch and does nothing.
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch(status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Ask the user for consent to read the OTP message
                        Intent messageIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            // Shows the system prompt that asks the user to share this one
                            // message. The answer arrives in onActivityResult with request code
                            // 293.
                            startActivityForResult(messageIntent, 293);
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops further ticks while the screen is hidden. Without this, the task would keep
        // reposting itself and updating views of a paused screen.
        handler8.removeCallbacks(countdownRunnable);
    }

    /**
     * Each run works out the remaining time from the clock instead of counting down a variable, so
     * a late tick does not make the label drift.
     */
    public class OtpCountdownTask implements Runnable {
        public ActivityMeltaBexCashOutConfirmOtp activity;

        public OtpCountdownTask(ActivityMeltaBexCashOutConfirmOtp activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The window is 120,000 ms. Despite their names, millisInFuture holds the elapsed time
            // and countDownInterval holds the time left.
            long endTime = 1000 * 120;
            long millisInFuture = System.currentTimeMillis() - startTime;
            long countDownInterval = endTime - millisInFuture;

            // For example, 45,500 ms after creation 74,500 ms remain, and integer division shows
            // 74. Once the time left reaches 0 or less, no further tick is posted.
            if (countDownInterval > 0) {
                Spanned guideTextFommatted = Html.fromHtml("Gửi lại OTP" + " <font color = red> (" + countDownInterval / 1000 + ") </font>");
                handler8.postDelayed(activity.countdownRunnable, 1000);
                activity.resendOtpText.setText(guideTextFommatted);
            } else {
                // Final state: a plain label in the main text color. A later onResume only repeats
                // this branch.
                activity.resendOtpText.setText("Gửi lại OTP");
                activity.resendOtpText.setTextColor(activity.getResources().getColor(R.color.text_main));
            }
        }
    }
}
