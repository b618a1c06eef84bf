/*
 * Runs the OTP entry screen for three flows chosen by the "action" extra: password reset,
 * registration, and login (any other value). On continue, reset and registration codes go to
 * WalletUserController.confirmOtp, and the controller replies through this activity's onSuccess
 * and onError. Login codes go to AppUtils.validateOtp with its own inline listener, which saves
 * the session and may register the device for push messages through NotificationTask. A
 * CountdownTimer posted on countdownHandler gates a single resend; the resendRequested flag tells
 * the shared callbacks whether a reply belongs to that resend or to a code check. An SMS consent
 * receiver can fill in the code from an incoming message.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.dialog.callback.ActionCallback;
import app.dialog.MessageDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.login.ValidOtpResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.meltabex.callbacks.ValidOtpListener;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.config.AesCrypto;
import app.session.SessionManager;
import wallet.api.NotificationApi;
import app.prefs.WalletPrefs;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.util2.AppUtils;

import org.json.JSONException;

/**
 * Acts as the controller's response listener, so every requestSecureCode, confirmOtp and
 * requestOtp reply made from here lands in the onSuccess and onError methods below.
 */
public class ActivityFillOtp extends BaseActivity implements BaseController.ResponseListener {

    public WalletUserController otpController;
    public WalletPrefs sessionStore;
    public SessionManager userStore;

    public UIV3InputOtpView otpInput;
    public UIV3NavigationBar navigationBar;

    public UIV3TextView guideText;
    public UIV3TextView resendText;
    public UIV3TextView warningText;

    public UIV3Button continueButton;

    /**
     * Holds the entered digits with spaces stripped; it is refreshed on each continue tap before
     * any request is sent.
     */
    public String otpValue;
    public String phoneNumber = "";
    /**
     * May be null when the intent carries no "otpId". It is replaced by the id parsed from a
     * resend reply, so later checks send the newest code's id.
     */
    public String otpId = "";
    public String action = "";
    public String password;

    /**
     * Counts failed code checks from all three flows together. The "exceeded" handling fires only
     * when the count reaches exactly 2.
     */
    public int wrongOtpCount;
    /**
     * Caps resends at one per activity instance: the resend handler only requests a code while
     * this is 0.
     */
    public int resendCount = 0;

    /**
     * Set by CountdownTimer: false while the countdown runs, true once it reaches zero.
     */
    public boolean resendEnabled = false;
    /**
     * Set just before a resend request and cleared when its reply arrives. While true, onSuccess
     * and onError treat the reply as a resend result rather than a code check.
     */
    public boolean resendRequested = false;

    public MessageDialog dialog;
    /**
     * Tells the dialog's OK button what to do: -1 is the initial value, 0 means a network message
     * (OK only closes the dialog), and 1 means too many wrong codes (OK also goes back).
     */
    public int errorState = -1;
    /**
     * Read from the "action_from_link_sdk" extra and only passed on to the registration name
     * screen.
     */
    public Boolean fromLanriTia = Boolean.FALSE;


    public Handler countdownHandler = new Handler();
    public Runnable countdownRunnable = new CountdownTimer(this);
    /**
     * Fixed when the activity object is created. The 120-second countdown is measured from here,
     * so it keeps running through pauses and is not restarted by a resend.
     */
    public long startTime = System.currentTimeMillis();

    public IntentFilter smsIntentFilter;

    /**
     * Handles SMS User Consent broadcasts. On success it launches the consent intent, and the
     * user's approved message comes back through onActivityResult under the same request code.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(action)) {
                Bundle extras = intent.getExtras();
                // The status extra is cast without a null check, so the broadcast must carry
                // EXTRA_STATUS.
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    // Intent of the consent dialog that shares the SMS with the app
                    Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    try {
                        // The request code 293 must match the check in onActivityResult, or the
                        // returned SMS is ignored.
                        startActivityForResult(consentIntent, 293);
                    } catch (Exception e) {

                    }
                }
            }
        }
    };

    public NotificationTask notificationTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_otp);
        userStore = SessionManager.getInstance(this);
        sessionStore = new WalletPrefs(this);
        otpController = new WalletUserController(this);
        // Replies from requestSecureCode, confirmOtp and requestOtp arrive in this activity's onSuccess and
        // onError. The login validation in the continue handler uses its own listener instead.
        otpController.listener = this;
        wrongOtpCount = 0;
        // Missing phone, action and password extras become empty strings, so later
        // equalsIgnoreCase and isEmpty calls never see null. otpId is the exception and can stay
        // null.
        phoneNumber = (getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber"));
        otpId = getIntent().getStringExtra("otpId");
        action = (getIntent().getStringExtra("action") == null ? "" : getIntent().getStringExtra("action"));
        password = getIntent().getStringExtra("password") == null ? "" : getIntent().getStringExtra("password");
        fromLanriTia = getIntent().getBooleanExtra("action_from_link_sdk", false);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            // A null sender lets the consent API match a message from any number. Any failure here
            // is swallowed, so the screen still works with manual entry.
            SmsRetriever.getClient(this).startSmsUserConsent(null);
            smsIntentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            // Registered with SmsRetriever.SEND_PERMISSION, so only a sender holding that
            // permission can deliver the broadcast to this receiver.
            registerReceiver(smsReceiver, smsIntentFilter, SmsRetriever.SEND_PERMISSION, null);
        } catch (Exception e) {

        }

        guideText = findViewById(R.id.text_guide);
        resendText = findViewById(R.id.text_resend_otp);
        continueButton = findViewById(R.id.button_continue);

        navigationBar.setTittle("Nhập Mã OTP");

        String tempPhoneNumber = Utility.formatPhoneNumber(phoneNumber);
        String decriptionMessage = "Vui lòng nhập mã OTP vừa được gửi đến số điện thoại " + tempPhoneNumber;
        SpannableString descriptionText = new SpannableString(decriptionMessage);
        ForegroundColorSpan phoneNumberSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900));
        // The span covers the formatted number inside the message. The number is appended last, so
        // indexOf finds it at the end, and the span runs from there for its length.
        descriptionText.setSpan(phoneNumberSpan, decriptionMessage.indexOf(tempPhoneNumber), decriptionMessage.indexOf(tempPhoneNumber) + tempPhoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpanFrom = new StyleSpan(Typeface.BOLD);
        descriptionText.setSpan(boldSpanFrom, decriptionMessage.indexOf(tempPhoneNumber), decriptionMessage.indexOf(tempPhoneNumber) + tempPhoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        guideText.setText(descriptionText);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        clearFocusOnTouch = false;

        otpInput = findViewById(R.id.edit_otp);
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setFilters(6);
        otpInput.setHintText("000 000");
        // The button starts disabled and is only enabled by the text watcher once six digits are
        // present.
        continueButton.setEnabledState(false, false);

        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resendEnabled) {
                    // The first tap after the countdown sends a request, greys out the label and
                    // makes it unclickable. Any later tap only keeps it unclickable.
                    if (resendCount == 0) {
                        resendCount = resendCount + 1;
                        resendText.setClickable(false);
                        resendText.setTextColor(getResources().getColor(R.color.gray_border));
                        if (NetworkUtils.isNetworkAvailable(ActivityFillOtp.this)) {
                            try {
                                showProgressDialog(true);
                                // Must be set before requestSecureCode, because the reply can
                                // arrive only after this flag is in place for onSuccess and
                                // onError to read.
                                resendRequested = true;
                                // listen again for the SMS carrying the new code
                                try {
                                    // Unregistering first avoids a double registration before the
                                    // new consent request. The exception when the receiver is not
                                    // registered is ignored.
                                    unregisterReceiver(smsReceiver);
                                } catch (Exception e) {

                                }
                                SmsRetriever.getClient(ActivityFillOtp.this).startSmsUserConsent(null);
                                registerReceiver(smsReceiver, smsIntentFilter, SmsRetriever.SEND_PERMISSION, null);
                            } catch (Exception e) {

                            }
                            // Picks the resend endpoint from the flow. Any action other than
                            // RESET_PASSWORD or REGISTER, LOGIN_V3 included, uses the login
                            // endpoint.
                            if (action.equalsIgnoreCase("RESET_PASSWORD")) {
                                otpController.requestSecureCode(phoneNumber, Endpoint.checkPhoneNumberForResetPassword);
                            } else if (action.equalsIgnoreCase("REGISTER")) {
                                otpController.requestSecureCode(phoneNumber, Endpoint.checkPhoneNumberForRegister);
                            } else {
                                otpController.requestSecureCode(phoneNumber, Endpoint.checkPhoneNumberForLogin);
                            }
                        } else {
                            PaymentLogger.log("PAYSDK-DEV", Log.DEBUG, "Network is not available");
                            if (Utility.isActivityValid(ActivityFillOtp.this)) {
                                // errorState 0 makes the dialog's OK button simply close it. The
                                // dialog field is assigned at the end of onCreate, before any tap
                                // can reach this.
                                errorState = 0;
                                dialog.setMessage(getResources().getString(R.string.str_network));
                                dialog.showDialog();
                            } else {
                                PaymentLogger.log("PAYSDK-DEV", Log.DEBUG, "Activity is not valid.");
                            }
                        }
                    } else {
                        resendText.setClickable(false);
                    }
                }
            }

        });

        warningText = findViewById(R.id.text_otp_warning);
        otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are removed before counting, so a grouped entry like "123 456" counts as
                // 6 and enables the button, while "123 45" counts as 5 and disables it.
                if (s.toString().replaceAll(" ", "").length() < 6) {
                    continueButton.setEnabledState(false, false);

                } else
                    continueButton.setEnabledState(true, true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stripped value is what gets sent. For example, "123 456" is submitted as
                // "123456".
                otpValue = otpInput.getText().trim().replaceAll(" ", "");
                if (NetworkUtils.isNetworkAvailable(ActivityFillOtp.this)) {
                    showProgressDialog(true);
                    if (action.equalsIgnoreCase("RESET_PASSWORD")) {
                        otpController.confirmOtp(phoneNumber, otpId, otpValue, Endpoint.validateOtpForResetPassword);
                    } else if (action.equalsIgnoreCase("REGISTER")) {
                        otpController.confirmOtp(phoneNumber, otpId, otpValue, Endpoint.validateOtpForRegister);
                    } else {
                        // Login flow: it uses the intent's password, or the stored session
                        // password when the intent carried none, and bypasses the controller
                        // listener.
                        String pass = password;
                        if (TextUtils.isEmpty(pass))
                            pass = userStore.getPassword();
                        AppUtils.validateOtp(phoneNumber, otpId, otpValue, pass, ActivityFillOtp.this, new ValidOtpListener() {
                            @Override
                            public void onFailure(ValidOtpResponse response) {

                                showProgressDialog(false);
                                // The second failure replaces the server message with the exceeded
                                // text and sets errorState 1. A third failure falls back to the
                                // server message, or the system error text when the response is
                                // null.
                                wrongOtpCount += 1;
                                if (wrongOtpCount == 2) {
                                    Utility.hideKeyboard(ActivityFillOtp.this, getCurrentFocus());
                                    warningText.setText(getResources().getString(R.string.wrong_otp_exceed));
                                    errorState = 1;
                                } else {
                                    if (response == null) {
                                        warningText.setText(R.string.text_alert_system_error);

                                    } else {
                                        warningText.setText(response.getErrorDescription());
                                    }
                                }
                                warningText.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onSuccess(ValidOtpResponse validOtpResponse) {
                                showProgressDialog(false);
                                // A null payload skips saving the session, but the push
                                // registration and navigation below still run.
                                if (validOtpResponse.getData() != null) {
                                    WalletInfor walletInfor = validOtpResponse.getData();
                                    if (walletInfor == null) {
                                        warningText.setText(R.string.text_alert_system_error);
                                        warningText.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    WalletUser walletUser = walletInfor.getWalletUser();
                                    if (walletUser == null) {
                                        warningText.setText(R.string.text_alert_system_error);
                                        warningText.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    userStore.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                                    // The refresh token arrives encrypted. It is decrypted with
                                    // the "random_key" from the preference store before being
                                    // saved with the user, wallet and password.
                                    String key = AppUtils.getPreferenceStore(ActivityFillOtp.this).getString("random_key");
                                    String refreshToken = AesCrypto.decrypt(validOtpResponse.getRefreshToken(), key);
                                    if (!TextUtils.isEmpty(password))
                                        userStore.saveLogin(walletUser, walletInfor, refreshToken, password);
                                    else {
                                        userStore.saveLogin(walletUser, walletInfor, refreshToken, userStore.getPassword());
                                    }

                                }
                                // Push registration runs when a token exists and either no number
                                // is stored, the stored number differs from this one (ignoring
                                // case), or the stored registration is not marked done.
                                if (phoneNumber != null) {
                                    if (sessionStore.getFirebaseMsisdn() != null) {
                                        if (!sessionStore.getFirebaseMsisdn().equalsIgnoreCase(phoneNumber) || (!sessionStore.isUpdateFirebase())) {
                                            if (!TextUtils.isEmpty(sessionStore.getFirebaseToken())) {
                                                notificationTask = new NotificationTask(phoneNumber, sessionStore.getFirebaseToken());
                                                notificationTask.execute();
                                            }
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(sessionStore.getFirebaseToken())) {
                                            notificationTask = new NotificationTask(phoneNumber, sessionStore.getFirebaseToken());
                                            notificationTask.execute();
                                        }
                                    }
                                }
                                // LOGIN_V3 returns RESULT_OK to the caller and closes. Every other
                                // login action opens the home screen instead.
                                if (action.equalsIgnoreCase("LOGIN_V3")) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Intent intent = new Intent(ActivityFillOtp.this, ActivityHome.class);
                                    // NEW_TASK together with CLEAR_TASK starts home on a fresh
                                    // task, so this screen and everything before it are removed
                                    // from the back stack.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    PaymentLogger.log("PAYSDK-DEV", Log.DEBUG, "Network is not available");
                    if (Utility.isActivityValid(ActivityFillOtp.this)) {
                        errorState = 0;
                        dialog.setMessage(getResources().getString(R.string.str_network));
                        dialog.showDialog();
                    } else {
                        PaymentLogger.log("PAYSDK-DEV", Log.DEBUG, "Activity is not valid.");
                    }
                }
            }
        });

        // The dialog is built last in onCreate. The click handlers above only touch it after
        // onCreate has returned.
        dialog = new MessageDialog(this);
        dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
            @Override
            public void onAction() {
                // button ok
                if (errorState == 0) {
                } else if (errorState == 1) {
                    // errorState 1 means the wrong-code limit was hit, so confirming the dialog
                    // leaves this screen.
                    onBackPressed();
                }
            }
        }));
        dialog.setButtonText(getString(R.string.dialog_ok_button));
        if (action.equalsIgnoreCase("REGISTER")) {
        }
        otpInput.requestInputFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown ticks when the screen comes back. The remaining time is still
        // measured from startTime, so time spent paused has already counted down.
        countdownHandler.post(countdownRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the self-reposting countdown so it does not keep updating views while the screen
        // is paused.
        countdownHandler.removeCallbacks(countdownRunnable);
    }

    /**
     * Refreshes the resend label and the resendEnabled flag. It runs on countdownHandler, so it is on the
     * main thread and can touch views directly.
     */
    public class CountdownTimer implements Runnable {
        public ActivityFillOtp activity;

        public CountdownTimer(ActivityFillOtp activity) {
            this.activity = activity;
        }

        public void run() {
            // 2 minutes = 120,000 ms;
            long millis = 120 * 1000 - System.currentTimeMillis() + startTime;
            if (millis > 0) {
                resendEnabled = false;
                Spanned spaned = Html.fromHtml("Gửi lại OTP <font color = red> (" + millis / 1000 + ") </font>");
                // The tick re-posts itself every second for as long as time remains. After the
                // final tick the else branch runs and no further post is made.
                countdownHandler.postDelayed(activity.countdownRunnable, 1000);

                activity.resendText.setText(spaned);

            } else {
                // At zero the label shows plain text in the main text colour, and resendEnabled
                // lets the click handler send one request.
                String str_count = "Gửi lại OTP";
                activity.resendText.setText(str_count);
                activity.resendText.setTextColor(activity.getResources().getColor(R.color.text_main));
                resendEnabled = true;
            }
        }
    }

    @Override
    public void onSuccess(int method, ApiPath url, ApiResponse response) {
        // Any reply is treated as complete: the progress dialog is hidden and the keyboard closed
        // before the error code is checked. Codes other than "00" change nothing else here.
        PaymentLogger.debug("PAYSDK-DEV", Log.DEBUG, " - response = " + response.data);
        showProgressDialog(false);
        try {
            Utility.hideKeyboard(this, getCurrentFocus());
        } catch (Exception e) {

        }
        if (response.errorCode.equals("00")) {
            // Without a pending resend, the reply answers a code check made for the current
            // action.
            if (!resendRequested) {
                if (action.equalsIgnoreCase("RESET_PASSWORD")) {
                    try {
                        // A userTempId in the reply means the code was accepted. A missing id
                        // counts as a wrong attempt, and a parse failure is routed to onError with
                        // a null response.
                        OtpItem otpItem = otpController.toOtpItem(response);
                        String userTempId = otpItem.getUserTempId();
                        if (userTempId != null) {
                            Intent intent = new Intent(this, ActivityNewPassword.class);
                            intent.putExtra("phoneNumber", phoneNumber);
                            // Passes the current otpId on, which after a resend is the refreshed
                            // id.
                            intent.putExtra("otpId", otpId);
                            intent.putExtra("action", "RESET_PASSWORD");
                            startActivity(intent);
                        } else {
                            wrongOtpCount = wrongOtpCount + 1;
                            // At exactly two misses the exceeded message is shown in a dialog with
                            // errorState 1, so OK navigates back. A single miss shows nothing.
                            if (wrongOtpCount == 2) {
                                Utility.hideKeyboard(this, getCurrentFocus());
                                errorState = 1;
                                dialog.setMessage(getResources().getString(R.string.wrong_otp_exceed));
                                dialog.showDialog();
                            }

                        }
                    } catch (Exception e) {
                        // A null response makes onError count a wrong attempt and show the system
                        // error text.
                        onError(method, BaseController.ErrorType.INVALID_RESPONSE, null);
                    }
                } else if (action.equalsIgnoreCase("REGISTER")) {
                    try {
                        OtpItem otpItem = otpController.toOtpItem(response);
                        String userTempId = otpItem.getUserTempId();
                        if (userTempId != null) {
                            Intent intent = new Intent(this, ActivitySignUpInputName.class);
                            intent.putExtra("phoneNumber", phoneNumber);
                            intent.putExtra("userTempId", userTempId);
                            intent.putExtra("action", "REGISTER");
                            intent.putExtra("action_from_link_sdk", fromLanriTia);
                            startActivity(intent);

                        } else {
                            wrongOtpCount = wrongOtpCount + 1;
                            if (wrongOtpCount == 2) {
                                Utility.hideKeyboard(this, getCurrentFocus());
                                errorState = 1;
                                dialog.setMessage(getResources().getString(R.string.wrong_otp_exceed));
                                dialog.showDialog();
                            }
                        }
                    } catch (Exception e) {
                        onError(method, BaseController.ErrorType.INVALID_RESPONSE, null);
                    }
                } else {
                    // Controller-side login result: it parses the payload into WalletInfor, saves
                    // the session with the decrypted refresh token, then runs the same push
                    // registration as the inline login path.
                    Gson jsonParser = new Gson();
                    WalletInfor walletInfor = null;
                    String refreshToken = null;
                    if (response.data != null) {
                        walletInfor = jsonParser.fromJson(response.data.toString(), WalletInfor.class);
                        WalletUser walletUser = walletInfor.getWalletUser();
                        if (walletUser != null) {
                            userStore.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                        }
                        String randomKey = AppUtils.getPreferenceStore(this).getString("random_key");
                        refreshToken = AesCrypto.decrypt(response.tokenRefresh, randomKey);
                        if (!TextUtils.isEmpty(password))
                            userStore.saveLogin(walletUser, walletInfor, refreshToken, password);
                        else userStore.saveLogin(walletUser, walletInfor, refreshToken, userStore.getPassword());
                    }
                    if (phoneNumber != null) {
                        if (sessionStore.getFirebaseMsisdn() != null) {
                            if (!sessionStore.getFirebaseMsisdn().equalsIgnoreCase(phoneNumber) || (!sessionStore.isUpdateFirebase())) {
                                if (!TextUtils.isEmpty(sessionStore.getFirebaseToken())) {
                                    notificationTask = new NotificationTask(phoneNumber, sessionStore.getFirebaseToken());
                                    notificationTask.execute();
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(sessionStore.getFirebaseToken())) {
                                notificationTask = new NotificationTask(phoneNumber, sessionStore.getFirebaseToken());
                                notificationTask.execute();
                            }
                        }
                    }
                    // Unlike the inline path, this branch always finishes the activity, after
                    // either setting RESULT_OK or opening home.
                    if (action.equalsIgnoreCase("LOGIN_V3")) {
                        setResult(RESULT_OK);
                    } else {
                        AppUtils.openHome(this);
                    }
                    finish();
                }
            } else {
                // A successful resend clears the flag and stores the new code's id. If the reply
                // cannot be parsed, the old otpId is kept.
                resendRequested = false;
                try {
                    otpId = otpController.toOtpItem(response).getOtpId();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Registers the phone number and push token off the main thread. onPostExecute runs on the
     * main thread and updates sessionStore there.
     */
    public class NotificationTask extends AsyncTask<String, Void, NotificationResult> {
        public final String phoneNumber;
        public final String authToken;

        public NotificationTask(String phoneNumber, String authToken) {
            this.phoneNumber = phoneNumber;
            this.authToken = authToken;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public NotificationResult doInBackground(String... strings) {
            NotificationApi notificationApi = new NotificationApi();
            // Whatever registerDevice returns is handed to onPostExecute. A null return means no
            // state is saved.
            return notificationApi.registerDevice(phoneNumber, authToken);
        }

        @Override
        public void onPostExecute(NotificationResult result) {
            // Stores phone and token and marks registration as done once it succeeds; a null
            // result leaves it to be retried.
            if (result == null) {
                return;
            }
            sessionStore.saveFirebase(phoneNumber, authToken);
            sessionStore.setUpdateFirebase();
        }

        @Override
        public void onCancelled() {

        }
    }

    @Override
    public void onError(int method, BaseController.ErrorType error, ApiResponse apiResponse) {
        showProgressDialog(false);
        try {
            Utility.hideKeyboard(this, getCurrentFocus());
        } catch (Exception e) {

        }
        if (action.equalsIgnoreCase("REGISTER")) {
        }
        // For a failed code check, the wrong-attempt count rises, and the warning shows either the
        // exceeded text, the system error text for a null response, or the server description.
        if (!resendRequested) {
            wrongOtpCount = wrongOtpCount + 1;
            // Hitting the limit here only sets errorState 1 and shows the exceeded text inline. No
            // dialog is opened, so the OK back-navigation is not triggered from this path.
            if (wrongOtpCount == 2) {
                Utility.hideKeyboard(this, getCurrentFocus());
                warningText.setText(getResources().getString(R.string.wrong_otp_exceed));
                errorState = 1;
            } else if (apiResponse == null) {
                warningText.setText(R.string.text_alert_system_error);
            } else {
                warningText.setText(apiResponse.errorDescription);
            }
        } else {
            if (apiResponse != null && apiResponse.errorCode != null) {
                // When a resend fails with code "139", a new OTP is requested for the session's
                // phone number on the reset-password create endpoint. The method returns early, so
                // resendRequested stays set and the next reply is still treated as a resend.
                if (apiResponse.errorCode.equalsIgnoreCase("139")) {
                    showProgressDialog(true);
                    otpController.requestOtp(SessionManager.getInstance(otpController.getContext()).getPhoneNumber(), "1", Endpoint.createOtpForResetPassword);
                    return;
                }
            }

            // Any other resend failure clears the flag, so the next reply is handled as a code
            // check again.
            resendRequested = false;
            try {
                // The id is read from the error response if it parses. A null or unparsable
                // response leaves otpId unchanged, because the exception is ignored.
                otpId = otpController.toOtpItem(apiResponse).getOtpId();
            } catch (Exception e) {

            }
            if (apiResponse == null) {
                warningText.setText(R.string.text_alert_system_error);
            } else if ("138".equalsIgnoreCase(apiResponse.errorCode)) {
                warningText.setVisibility(View.GONE);
                return;
            } else {
                warningText.setText(apiResponse.errorDescription);
            }
        }
        // Shared exit for both branches: whatever text was set above is made visible.
        warningText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the consent flow launched by the receiver uses 293. A declined consent returns
        // another result code and is ignored.
        if (resultCode == RESULT_OK && requestCode == 293) {
            try {
                // Get the SMS message
                String sms = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                try {
                    // The message is only used if it contains this fixed phrase. Otherwise the
                    // field is left for manual entry, and a null message is caught by the
                    // surrounding try.
                    if (sms.contains("ma xac thuc giao dich tai TK VNPT Pay")) {
                        // Takes the seven characters at indices 6 to 12 and lets formatOtp lay
                        // them out for the field. A message shorter than 13 characters throws, and
                        // the inner catch ignores it.
                        String otp = sms.substring(6, 13);
                        otpInput.setText(Utility.formatOtp(otp));
                        Log.e("otp_consent ", "OTP SMS received");
                    }

                } catch (Exception e) {

                }
            } catch (Exception e) {

            }
        }
    }

}
