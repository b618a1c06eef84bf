/*
 * Collects a six-digit OTP that confirms the user's email and sends it for checking through
 * WalletUserController, which reports back to onSuccess or onError on this activity. The OTP id
 * comes in as the "otpId" intent extra and is replaced when a resend succeeds. The awaitingOtp
 * flag tells the two callbacks whether a response answers a resend or a verification. A
 * Handler-driven countdown, posted in onResume and removed in onPause, keeps the resend link
 * locked for 30 seconds from when the activity was built. A successful verification sets the email
 * status in the session and finishes with RESULT_OK.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.controller.BaseController.ErrorType;
import app.controller.BaseController.ResponseListener;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.OnPositiveClickListener;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3ActivityFillOtpActiveEmailV2 extends BaseActivity implements ResponseListener {

    public SessionManager session;
    public UIV3NavigationBar navigationBar;
    public UIV3TextView guideText;
    public UIV3Button continueButton;
    public UIV3InputOtpView otpInputView;
    public WalletUserController otpRequester;
    public UIV3TextView otpWarningText;
    public UIV3TextView resendText;
    /**
     * Id sent with each verification. onCreate sets it from the intent, so it is null when the
     * extra is absent, and a resend response overwrites it.
     */
    public String otpId = "";
    public String otpValue;


    /**
     * Only the countdown sets this to true, once 30 s have passed. Until then the resend click
     * returns at once.
     */
    public boolean canResend = false;
    /**
     * Allows a single resend. After the first request, later clicks only keep the link
     * unclickable.
     */
    public int resendCount = 0;

    /**
     * Set just before a resend request and cleared by whichever callback answers it. This lets
     * onSuccess tell a resend reply (store the new OTP id) from a verification reply (check
     * errorCode).
     */
    public boolean awaitingOtp = false;
    public Handler countdownHandler = new Handler();
    public Runnable countdownRunnable = new ResendCountdown(this);
    /**
     * Start of the cooldown, taken when the activity instance is built. The countdown always
     * measures from here and nothing resets it.
     */
    public long time = System.currentTimeMillis();

    // 30 s cooldown before the OTP can be resent.
    public class ResendCountdown implements Runnable {

        public UIV3ActivityFillOtpActiveEmailV2 activity;

        public ResendCountdown(UIV3ActivityFillOtpActiveEmailV2 c) {
            this.activity = c;
        }

        @Override
        public void run() {

            // Milliseconds left of the 30 s window. For example, 12,400 ms after creation gives
            // 17,600, which shows as (17) because integer division drops the remainder.
            long tim = time - System.currentTimeMillis() + 30000;

            if (tim > 0) {
                activity.canResend = false;
                Spanned html = Html.fromHtml("Gửi lại OTP <font color = red> (" + tim / 1000 + ") </font>");
                // Re-posts itself each second only while time remains, so the chain ends by itself
                // once the link unlocks. onPause cuts it short.
                countdownHandler.postDelayed(countdownRunnable, 1000);
                activity.resendText.setText(html);
            } else {
                // Time is up: the label goes back to plain text in the main colour, and the flag
                // that gates the resend click is set.
                activity.resendText.setText("Gửi lại OTP");
                activity.resendText.setTextColor(activity.getResources().getColor(R.color.text_main));
                canResend = true;
            }

        }
    }

    @Override
    public void onSuccess(final int requestId, final ApiPath endpoint, final ApiResponse response) {
        PaymentLogger.log3p("FENBENO-DEV", Log.DEBUG, " - response = " + response.data);
        showProgressDialog(false);
        try {
            // Hiding the keyboard can throw when nothing has focus. The exception is swallowed so
            // the response is still handled.
            Utility.hideKeyboard(UIV3ActivityFillOtpActiveEmailV2.this, getCurrentFocus());
        } catch (Exception e) {
        }

        // Reply to a resend: the flag is cleared and the new OTP id is read from the response. If
        // parsing fails, the previous id is kept.
        if (awaitingOtp) {
            awaitingOtp = false;
            //save info about otp to object;
            try {
                com.briveren.brivinia.soft.vnptpaysdkfull.model.OtpItem otp = otpRequester.toOtpItem(response);
                this.otpId = otp.getOtpId();
            } catch (Exception ex) {
            }
            return;
        }

        final String errorCode = response.errorCode;
        // Reply to a verification: only code "00" counts as success. It stores email status 1 in
        // the session and returns RESULT_OK to the caller. Any other code leaves the screen
        // unchanged.
        if (errorCode.equalsIgnoreCase("00")) {
            SessionManager.getInstance(this).setEmailStatus(1);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_otp_active_email_v2);

        session = SessionManager.getInstance(this);
        // This activity is the controller's listener, so every request made here comes back to
        // onSuccess or onError.
        otpRequester = new WalletUserController(this);
        otpRequester.listener = this;

        this.otpId = getIntent().getStringExtra("otpId");

        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        guideText = (UIV3TextView) findViewById(R.id.text_guide);
        continueButton = (UIV3Button) findViewById(R.id.button_continue);

        String s = session.getEmail();
        int idx = s.length() - 13 >= 0 ? s.length() - 13 : s.length() - 3;
        s.substring(idx);

        navigationBar.setTittle("Nhập Mã OTP");
        // The session email is shown in bold black inside the guide text, built through
        // Html.fromHtml.
        Spanned guideMessage = Html.fromHtml("Vui lòng nhập 6 số OTP vừa được gửi đến <br><font color = black><b>" + s + "</b></font>");

        guideText.setText(guideMessage);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        otpInputView = (UIV3InputOtpView) findViewById(R.id.edit_otp);
        clearFocusOnTouch = false;
        otpInputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The OTP field takes focus and the soft keyboard opens on entry, so the user can type at
        // once.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        otpInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInputView.setFilters(6);
        otpInputView.setHintText("000 000");

        // Continue starts disabled and is enabled only by the text watcher below.
        continueButton.setEnabledState(false, false);
        otpWarningText = (UIV3TextView) findViewById(R.id.text_otp_warning);
        otpInputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are removed before counting. For example, "123 45" counts as 5 digits and
                // keeps Continue disabled, while "123 456" counts as 6 and enables it. Every edit
                // also hides the previous error message.
                String rs = s.toString().trim().replaceAll(" ", "");
                if (rs.length() < 6) {
                    continueButton.setEnabledState(false, false);
                } else {
                    continueButton.setEnabledState(true, true);
                }
                otpWarningText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        resendText = (UIV3TextView) findViewById(R.id.text_resend_otp);

        //Định nghĩa click gửi lại OTP tại đây
        resendText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (canResend == false) {
                    return;
                }
                if (resendCount == 0) {
                    if (NetworkUtils.isNetworkAvailable(UIV3ActivityFillOtpActiveEmailV2.this)) {
                        resendCount++;
                        resendText.setClickable(false);
                        resendText.setTextColor(getResources().getColor(R.color.gray_border));
                        // The flag is set before the request so its reply goes to the resend
                        // branch of onSuccess. The Otp carries an empty id and an empty value to
                        // the same verifyEmail endpoint used for verification.
                        awaitingOtp = true;
                        Otp otp = new Otp();
                        otp.setId("");
                        otp.setAdditionalInfo("");
                        showProgressDialog(true);
                        otpRequester.verifyOtp(otp, session.getUserId(), Endpoint.verifyEmail);
                    } else {
                        // Offline: a one-button dialog explains the network problem. Its positive
                        // listener has an empty body.
                        OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityFillOtpActiveEmailV2.this);
                        dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                        dialog.setMessageText(getString(R.string.str_network));
                        dialog.setPositiveText(getString(R.string.dialog_ok_button));
                        OnPositiveClickListener<OneButtonDialog> listener =
                                new OnPositiveClickListener<OneButtonDialog>() {

                                    @Override
                                    public void onPositiveClick(OneButtonDialog dialog) {
                                    }

                                };
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, listener));

                        dialog.showDialog();
                    }
                } else {
                    // Second and later clicks after the single allowed resend.
                    resendText.setClickable(false);
                }
            }
        });

        View tvChange = findViewById(R.id.tvChangeEmail);
        // Closes this screen without setting a result, so the caller receives no RESULT_OK.
        tvChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //Check OTP validate
        continueButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Spaces are stripped so only the digits are sent.
                otpValue = otpInputView.getText().trim().replaceAll(" ", "");
                if (NetworkUtils.isNetworkAvailable(UIV3ActivityFillOtpActiveEmailV2.this)) {
                    /**
                     * Request call API with data
                     * */
                    Otp otp = new Otp();
                    // awaitingOtp is not touched here. If a resend is still pending, the flag is
                    // true and the first reply is treated as the resend's.
                    otp.setId(otpId);
                    otp.setAdditionalInfo(otpValue);
                    showProgressDialog(true);
                    otpRequester.verifyOtp(otp, session.getUserId(), Endpoint.verifyEmail);
                } else {
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityFillOtpActiveEmailV2.this);
                    dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessageText(getString(R.string.str_network));
                    dialog.setPositiveText(getString(R.string.dialog_ok_button));
                    OnPositiveClickListener<OneButtonDialog> listener =
                            new OnPositiveClickListener<OneButtonDialog>() {

                                @Override
                                public void onPositiveClick(OneButtonDialog dialog) {
                                }

                            };
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, listener));

                    dialog.showDialog();
                }
            }
        });
    }

    @Override
    public void onError(final int requestId, final ErrorType errorType, final ApiResponse response) {
        showProgressDialog(false);
        try {
            Utility.hideKeyboard(UIV3ActivityFillOtpActiveEmailV2.this, getCurrentFocus());
        } catch (Exception e) {
        }
        // A null response gets a fixed busy message; otherwise the server's description is shown.
        // The message sits under the OTP field until the next edit hides it.
        final String message = response == null ? "Hệ thống đang bận, vui lòng thử lại!" : response.errorDescription;
        otpWarningText.setText(message);
        otpWarningText.setVisibility(View.VISIBLE);

        // Clearing the flag after a failed resend makes the next success count as a verification.
        if (awaitingOtp) {
            awaitingOtp = false;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting at once redraws the label as soon as the screen resumes. The time base is
        // unchanged, so time spent paused still counts toward the 30 s.
        countdownHandler.post(countdownRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the self-reposting countdown while the screen is not in the foreground.
        countdownHandler.removeCallbacks(countdownRunnable);
    }
}
