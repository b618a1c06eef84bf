/*
 * Collects the one-time code a bank sends by SMS, then submits it to confirm linking, remove a
 * linked account, or register online payment for the bank account passed in the launching Intent.
 * onCreate reads the Intent extras, sizes and formats the code field for the bank code, and
 * registers an SMS user-consent receiver whose consent screen returns the message to
 * onActivityResult, which fills the field. The continue button starts RegisterOnlineTask when the
 * "type" extra is REG_PAYMENT_ONLINE and ValidateOtpTask otherwise. Each task shows the shared
 * loading dialog, calls WalletBankCustomService on a background thread, then clears its own field
 * and shows a dialog chosen by the returned error code. CountdownRunnable reposts itself on
 * handler5 between onResume and onPause to count down from startTime.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.TwoButtonMessageDialog.DialogCancelListener;
import app.dialog.TwoButtonMessageDialog.DialogConfirmListener;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.RegisterPaymentOnlineResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import app.util.PaymentHelper;
import wallet.api.WalletBankCustomService;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.bank.connect.handlers.EmptyCallbackT;
import app.bank.connect.handlers.EmptyCallbackU;
import app.bank.connect.handlers.EmptyCallbackX;
import app.bank.connect.handlers.EmptyCallbackY;
import app.bank.connect.handlers.ValidateOtpErrorFinishAction;
import app.bank.connect.handlers.ValidateOtpRetryFinishAction;
import app.bank.connect.handlers.RegisterOnlineSuccessFinishCallback;
import app.bank.connect.handlers.RegisterOnlineErrorFinishCallback;
import app.bank.connect.handlers.GoHomeFromOtpAction;
import app.bank.connect.handlers.OtpResultClickListener;
import app.text.LocalizedText;

/**
 * State lives in public fields that the inner task classes and the countdown runnable read and
 * reset, so renaming or retyping a field affects those classes too.
 */
public class ActivityConnectBankOtp extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3InputOtpView otpInput;
    public UIV3TextView guideText;
    public UIV3TextView resendText;
    public UIV3Button continueButton;
    public OneButtonDialog resultDialog;
    /**
     * Built during construction on the main thread with no looper argument, so the countdown it
     * runs may update views directly.
     */
    public Handler handler5 = new Handler();
    /**
     * Built in a field initializer, so it holds this activity both through its constructor
     * argument and as the enclosing instance.
     */
    public Runnable countdownRunnable = new CountdownRunnable(this);
    /**
     * Set once when the object is created, not in onResume, so a pause and resume continues the
     * same two-minute window and does not restart it.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * Stays empty when the Intent has no phoneNumber extra; an empty value makes the guide text
     * show the session phone, and this field is sent to the confirm and remove calls.
     */
    public String phoneNumber = "";
    public WalletBankCustom bank = null;
    public WalletBankAccountResult accountResult;
    /**
     * Set by the continue button and reset to null in onPostExecute and onCancelled.
     */
    public ValidateOtpTask validateTask = null;
    public RegisterOnlineTask registerTask = null;
    public LoadingDialog progressDialog = null;
    public SessionManager sessionManager;
    /**
     * Holds the session's getIdNumber value only when the session is logged in, otherwise empty,
     * and is passed to every confirmBankAccount call.
     */
    public String accessToken = "";
    /**
     * The last submitted code with all spaces removed, so a grouped entry such as "123 456" is
     * sent as "123456".
     */
    public String otpCode;
    /**
     * Together with unLinkForRegister and tempBank, picks what ValidateOtpTask does on success:
     * linkOther finishes, unLinkForRegister opens a connect screen for tempBank, and neither shows
     * the success dialog.
     */
    public boolean linkOther;
    public boolean unLinkForRegister;
    public TempBankObject tempBank;
    public boolean processingPayment = false;
    /**
     * Receives the broadcast that startSmsUserConsent arms in onCreate; it only hands the consent
     * intent on, and the message text is read in onActivityResult.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a success status launches the consent screen, and its result comes back to
            // onActivityResult with request code 293. Other statuses, such as a timeout, are
            // ignored.
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // The status is a Play services Status parcelable; a missing extras bundle or
                // status would throw here, inside the receiver.
                Status status = (Status)extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                switch(status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // This intent opens the Play services prompt that asks the user to share
                        // that single message with the app.
                        Intent messageIntent = (Intent)extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");

                        // A failure to start the prompt is swallowed, which leaves typing the code
                        // by hand as the only input path.
                        try {
                            // 293 is the request code handled in onActivityResult
                            startActivityForResult(messageIntent, 293);
                        } catch (Exception ignored) {
                            ;
                        }
                    default:
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fill_otp);
        this.sessionManager = SessionManager.getInstance(this);
        this.getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE).edit();
        this.resultDialog = new OneButtonDialog(this);
        // A missing extra becomes the empty string, so later code can call TextUtils.isEmpty on
        // phoneNumber without a null case.
        String phone = this.getIntent().getStringExtra("phoneNumber");
        if (phone == null) {
            phone = "";
            this.phoneNumber = phone;
        } else {
            this.phoneNumber = this.getIntent().getStringExtra("phoneNumber");
        }

        this.getIntent().getStringExtra("otpId");
        if (this.getIntent().getStringExtra("action") != null) {
            this.getIntent().getStringExtra("action");
        }

        this.navigationBar = this.findViewById(R.id.navigation);
        // The toolbar back arrow takes the same path as the system back key.
        this.navigationBar.backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                ActivityConnectBankOtp.this.onBackPressed();
            }
        });

        // Passing null as the sender lets a message from any number be offered for consent. The
        // receiver is registered with the SEND permission string, so only a broadcaster holding
        // that permission reaches it. A failure in either call is swallowed and the screen still
        // works with manual entry.
        try {
            SmsRetriever.getClient(this).startSmsUserConsent((String)null);
            IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            this.registerReceiver(this.smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
        } catch (Exception ignored) {
            ;
        }

        this.guideText = this.findViewById(R.id.text_guide);
        this.resendText = this.findViewById(R.id.text_resend_otp);
        this.continueButton = this.findViewById(R.id.button_continue);
        this.navigationBar.setTittle("Nhập mã OTP");
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status bar icons on the light screen.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        this.clearFocusOnTouch = false;
        this.otpInput = this.findViewById(R.id.edit_otp);
        // Only a first value: the bank checks below replace this hint with a grouped one.
        this.otpInput.setHintText("000000");
        // Starts disabled, and the text watcher enables it once the field has at least three
        // characters.
        this.continueButton.setEnabledState(false, false);
        if(SessionManager.getInstance(this).isLoggedIn()) {
            this.accessToken = SessionManager.getInstance(this).getIdNumber();
        }
        this.progressDialog = new LoadingDialog(this);
        // getExtras() is dereferenced without a check, so the launcher must pass an extras bundle;
        // the serializable values themselves may still be null.
        this.bank = (WalletBankCustom)this.getIntent().getExtras().getSerializable("walletBankCustom");
        this.accountResult = (WalletBankAccountResult)this.getIntent().getExtras().getSerializable("walletBankAccountResult");
        this.linkOther = this.getIntent().getExtras().getBoolean("linkOther");
        this.unLinkForRegister = this.getIntent().getExtras().getBoolean("unLinkForRegister");
        this.tempBank = (TempBankObject)this.getIntent().getExtras().getSerializable("bank");
        this.processingPayment = this.getIntent().getBooleanExtra("processingPayment", false);

        // Uses the Intent phone when present, else the session phone; either way
        // Utility.formatPhoneNumber gives the display form.
        phone = Utility.formatPhoneNumber(TextUtils.isEmpty(this.phoneNumber) ? this.sessionManager.getPhone() : this.phoneNumber);
        // Html.fromHtml renders the phone number bold and in a fixed dark colour inside the guide
        // sentence.
        Spanned html = Html.fromHtml("Vui lòng nhập mã OTP vừa được gửi đến số điện thoại <font color = #34404B><b>" + phone + "</b></font>");
        this.guideText.setText(html);
        // The length passed to setFilters matches the digit count of the hint set with it: 7
        // digits shown as 3+4 for the first code, 8 shown as 4+4 for the next three, and 6 shown
        // as 3+3 for every other bank.
        if(this.bank != null && this.bank.getCode().equalsIgnoreCase("VIETBANK")) {
            this.otpInput.setFilters(7);
            this.otpInput.setHintText("000 0000");
        } else if(this.bank != null && (this.bank.getCode().equalsIgnoreCase("MB") || this.bank.getCode().equalsIgnoreCase("LPB") || this.bank.getCode().equalsIgnoreCase("MSB"))) {
            this.otpInput.setFilters(8);
            this.otpInput.setHintText("0000 0000");
        } else {
            this.otpInput.setFilters(6);
            this.otpInput.setHintText("000 000");
        }

        // Unlike the checks above, bank is dereferenced directly here and below, so the caller
        // must supply walletBankCustom. TYPE_CLASS_NUMBER gives these banks a numeric keyboard.
        if(this.bank.getCode().equalsIgnoreCase("SHB") || this.bank.getCode().equalsIgnoreCase("HDBANK") || this.bank.getCode().equalsIgnoreCase("IVBBANK") || this.bank.getCode().equalsIgnoreCase("MSB")) {
            this.otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // Only for this one bank code and only when accountResult carries an auth method: the
        // guide text is replaced by a string resource formatted with authValue (empty when null),
        // and the length becomes 3 for ESECURE or 6 for TOKEN. Any other method keeps the settings
        // from above.
        if(this.bank.getCode().equalsIgnoreCase("SHB") && this.accountResult != null && this.accountResult.getAuthMethod() != null) {
            if("ESECURE".equalsIgnoreCase(this.accountResult.getAuthMethod())) {
                this.guideText.setText(this.getResources().getString(R.string.text_note_otp_shb, new Object[]{this.accountResult.getAuthValue() != null?this.accountResult.getAuthValue():""}));
                this.otpInput.setFilters(3);
            } else if("TOKEN".equalsIgnoreCase(this.accountResult.getAuthMethod())) {
                this.guideText.setText(this.getResources().getString(R.string.text_note_otp_shb_1, new Object[]{this.accountResult.getAuthValue() != null?this.accountResult.getAuthValue():""}));
                this.otpInput.setFilters(6);
            }
        }

        // The countdown keeps updating the text even while it is hidden.
        this.resendText.setVisibility(View.GONE);
        UIV3TextView textMsg = this.findViewById(R.id.text_otp_warning);
        // Enabling needs only three characters, not a full code, so the shortest length set above
        // (3) can still be submitted. For example "12" keeps the button disabled and "123" enables
        // it with a 6-digit filter too.
        this.otpInput.setOnTextChangeListenner(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() < 3) {
                    ActivityConnectBankOtp.this.continueButton.setEnabledState(false, false);
                } else {
                    ActivityConnectBankOtp.this.continueButton.setEnabledState(true, true);
                }

            }

            public void afterTextChanged(Editable s) {
            }
        });
        this.continueButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Trimming and then removing every space turns the grouped display form back into
                // plain digits before it is sent.
                otpCode = otpInput.getText().trim().replaceAll(" ", "");
                String type = getIntent().getStringExtra("type");
                // With no extra the id defaults to 0, so the registration call receives the string
                // "0".
                long transactionIdToPartner = getIntent().getLongExtra("transactionIdToPartner", 0L);
                // The type comparison ignores case; a missing type or any other value goes to OTP
                // validation.
                if(type != null && type.equalsIgnoreCase("REG_PAYMENT_ONLINE")) {
                    registerTask = new RegisterOnlineTask(otpCode, transactionIdToPartner + "");
                    registerTask.execute(new String[0]);
                } else {
                    validateTask = new ValidateOtpTask(otpCode);
                    validateTask.execute(new String[0]);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting right away shows the current remaining seconds as soon as the screen resumes,
        // instead of after a one-second delay.
        this.handler5.post(this.countdownRunnable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 293 must match the request code used by smsReceiver.
        if(resultCode == RESULT_OK && requestCode == 293) {
            try {
                String msg = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                if(msg.contains("ma xac thuc giao dich tai TK VNPT Pay")) {
                    String otp = Utility.formatPhoneGroup4(msg.substring(6, 13));
                    this.otpInput.setText(otp);
                    Log.e("sample_otpc ", "OTP message received");
                }
            } catch (Exception ignored) {
                ;
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending post stops the countdown while the activity is in the background;
        // onResume starts it again.
        this.handler5.removeCallbacks(this.countdownRunnable);
    }

    /**
     * Sends the code and the partner transaction id to registerPaymentOnline and shows the outcome
     * in a MessageDialog.
     */
    public class RegisterOnlineTask extends AsyncTask<String, Integer, RegisterPaymentOnlineResponse> {
        public final ActivityConnectBankOtp activity = ActivityConnectBankOtp.this;
        public final String transactionId;
        public final String otp;

        public RegisterOnlineTask(String otp, String transactionId) {
            this.transactionId = transactionId;
            this.otp = otp;
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, so the loader is visible for the
            // whole request.
            ActivityConnectBankOtp.this.progressDialog.showLoading();
        }

        @Override
        public RegisterPaymentOnlineResponse doInBackground(String... params) {
            WalletBankCustomService bankAccountService = new WalletBankCustomService();
            RegisterPaymentOnlineResponse validResult = null;
            // With no bank the request is skipped and null is returned, which onPostExecute shows
            // as the fallback busy message.
            if(ActivityConnectBankOtp.this.bank != null) {
                validResult = bankAccountService.registerPaymentOnline(ActivityConnectBankOtp.this.bank, SessionManager.getInstance(ActivityConnectBankOtp.this).getUserId(), this.otp, this.transactionId);
            }

            Log.e("------OUT VALIDOTP", "".toLowerCase());
            return validResult;
        }

        @Override
        public void onCancelled() {
            // Clearing the field and hiding the loader here as well as in onPostExecute keeps the
            // screen usable when the task is cancelled.
            ActivityConnectBankOtp.this.registerTask = null;
            ActivityConnectBankOtp.this.progressDialog.hideLoading();
        }

        @Override
        public void onPostExecute(RegisterPaymentOnlineResponse result) {
            // The field is cleared and the loader hidden before any dialog is built, so a dialog
            // never appears under a spinner.
            ActivityConnectBankOtp.this.registerTask = null;
            ActivityConnectBankOtp.this.progressDialog.hideLoading();

            // Hiding the keyboard is best effort; an exception, for example when no view has
            // focus, is ignored.
            try {
                Utility.hideKeyboard(ActivityConnectBankOtp.this, ActivityConnectBankOtp.this.getCurrentFocus());
            } catch (Exception ignored) {
                ;
            }

            // Branches on the error code: "00" shows the success dialog with
            // RegisterOnlineSuccessFinishCallback, "181" and "117" show the mapped message with
            // RegisterOnlineErrorFinishCallback, and any other code shows the mapped message with
            // EmptyCallbackX.
            if(result != null && result.getErrorCode() != null) {
                if(result.getErrorCode().equalsIgnoreCase("00")) {
                    MessageDialog dialog = new MessageDialog(ActivityConnectBankOtp.this);
                    if(dialog.mainButton != null) {
                        dialog.mainButton.setText("Đồng Ý");
                        dialog.mainButton.setVisibility(View.VISIBLE);
                    }

                    dialog.setTitleText(ActivityConnectBankOtp.this.getString(R.string.phone_ban_dialog_title));
                    dialog.setMessageText("Đăng ký thanh toán online thành công!");
                    dialog.mainButton.setOnClickListener(new DialogButtonListener(dialog, new RegisterOnlineSuccessFinishCallback(this)));
                    dialog.showDialog();
                } else if(result.getErrorCode().equalsIgnoreCase("181")) {
                    MessageDialog errorDialog = new MessageDialog(ActivityConnectBankOtp.this);
                    if(errorDialog.mainButton != null) {
                        errorDialog.mainButton.setText("Bỏ qua");
                        errorDialog.mainButton.setVisibility(View.VISIBLE);
                    }

                    errorDialog.setTitleText(ActivityConnectBankOtp.this.getString(R.string.phone_ban_dialog_title));
                    // The text is looked up in ApiConstants.mainMessages by error code; when the
                    // map has no entry for that code the fixed fallback message is shown instead.
                    errorDialog.setMessageText(ApiConstants.mainMessages.get(result.getErrorCode()) != null?ApiConstants.mainMessages.get(result.getErrorCode()):"Hệ thống đang bận, vui lòng thử lại!");
                    errorDialog.mainButton.setOnClickListener(new DialogButtonListener(errorDialog, new RegisterOnlineErrorFinishCallback(this)));
                    errorDialog.showDialog();
                } else if(result.getErrorCode().equalsIgnoreCase("117")) {
                    MessageDialog errorDialog = new MessageDialog(ActivityConnectBankOtp.this);
                    if(errorDialog.mainButton != null) {
                        errorDialog.mainButton.setText("Bỏ qua");
                        errorDialog.mainButton.setVisibility(View.VISIBLE);
                    }

                    errorDialog.setTitleText(ActivityConnectBankOtp.this.getString(R.string.phone_ban_dialog_title));
                    errorDialog.setMessageText(ApiConstants.mainMessages.get(result.getErrorCode()) != null?ApiConstants.mainMessages.get(result.getErrorCode()):"Hệ thống đang bận, vui lòng thử lại!");
                    errorDialog.mainButton.setOnClickListener(new DialogButtonListener(errorDialog, new RegisterOnlineErrorFinishCallback(this)));
                    errorDialog.showDialog();
                } else {
                    MessageDialog errorDialog = new MessageDialog(ActivityConnectBankOtp.this);
                    if(errorDialog.mainButton != null) {
                        errorDialog.mainButton.setText("Bỏ qua");
                        errorDialog.mainButton.setVisibility(View.VISIBLE);
                    }

                    errorDialog.setTitleText(ActivityConnectBankOtp.this.getString(R.string.phone_ban_dialog_title));
                    errorDialog.setMessageText(ApiConstants.mainMessages.get(result.getErrorCode()) != null?ApiConstants.mainMessages.get(result.getErrorCode()):"Hệ thống đang bận, vui lòng thử lại!");
                    errorDialog.mainButton.setOnClickListener(new DialogButtonListener(errorDialog, new EmptyCallbackX()));
                    errorDialog.showDialog();
                }
            } else {
                // Covers a null result, including the no-bank case of doInBackground, and a result
                // whose error code is null; both get the fixed fallback message and an OK button.
                MessageDialog errorDialog = new MessageDialog(ActivityConnectBankOtp.this);
                errorDialog.setOkButtonText(ActivityConnectBankOtp.this.getString(R.string.dialog_ok_button));
                errorDialog.setTitleText(ActivityConnectBankOtp.this.getString(R.string.phone_ban_dialog_title));
                errorDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                errorDialog.mainButton.setOnClickListener(new DialogButtonListener(errorDialog, new EmptyCallbackY()));
                errorDialog.showDialog();
            }

        }
    }

    /**
     * Confirms a link or removes a linked account with the entered code, then handles the success,
     * session-expiry, retry and error cases.
     */
    public class ValidateOtpTask extends AsyncTask<String, Integer, WalletBankAccountResult> {
        public final ActivityConnectBankOtp activity = ActivityConnectBankOtp.this;
        public final String otp;

        public ValidateOtpTask(String otp) {
            this.otp = otp;
        }

        @Override
        public void onPreExecute() {
            ActivityConnectBankOtp.this.progressDialog.showLoading();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... params) {
            WalletBankCustomService bankAccountService = new WalletBankCustomService();
            WalletBankAccountResult validResult = null;
            // A bank code outside this list, or any bank when accountResult is null, is confirmed
            // with an empty reference; only listed codes that come with an accountResult go on to
            // the type-specific calls.
            if(ActivityConnectBankOtp.this.bank != null) {
                if(!ActivityConnectBankOtp.this.bank.getCode().equals("VIETBANK") && !ActivityConnectBankOtp.this.bank.getCode().equals("MB") && !ActivityConnectBankOtp.this.bank.getCode().equalsIgnoreCase("VIETINBANK") && !ActivityConnectBankOtp.this.bank.getCode().equals("MSB") && !ActivityConnectBankOtp.this.bank.getCode().equals("AGRIBANK") && !ActivityConnectBankOtp.this.bank.getCode().equals("SHB") && !ActivityConnectBankOtp.this.bank.getCode().equals("LPB") && !ActivityConnectBankOtp.this.bank.getCode().equals("HDBANK") && !ActivityConnectBankOtp.this.bank.getCode().equals("IVBBANK") && !ActivityConnectBankOtp.this.bank.getCode().equals("SCB") && !ActivityConnectBankOtp.this.bank.getCode().equals("VIB") || ActivityConnectBankOtp.this.accountResult == null) {
                    validResult = bankAccountService.confirmBankAccount(ActivityConnectBankOtp.this.bank, ActivityConnectBankOtp.this.phoneNumber, this.otp, ActivityConnectBankOtp.this.accessToken, "");
                } else {
                    // No "type" confirms like NEW. Any other type than REMOVE or NEW leaves
                    // validResult null, and that shows the busy dialog.
                    String action = ActivityConnectBankOtp.this.getIntent().getStringExtra("type");
                    if("REMOVE".equalsIgnoreCase(action)) {
                        // Removal sends the transactionIdToPartner from accountResult as its
                        // reference.
                        validResult = bankAccountService.removeBankAccountWithReference(ActivityConnectBankOtp.this.bank, ActivityConnectBankOtp.this.phoneNumber, this.otp, ActivityConnectBankOtp.this.accountResult.getTransactionIdToPartner());
                    } else if(action == null || action.equalsIgnoreCase("NEW")) {
                        // The last confirm argument depends on the code: the first group sends
                        // getTransactionIdToPartner, the next pair sends getPartnerTransactionId,
                        // the final pair sends getActiveId, and anything else sends an empty
                        // string. Every code that matched the outer list exactly falls into one of
                        // these three groups.
                        if(!ActivityConnectBankOtp.this.bank.getCode().equals("VIETBANK") && !ActivityConnectBankOtp.this.bank.getCode().equals("SHB") && !ActivityConnectBankOtp.this.bank.getCode().equals("SCB") && !ActivityConnectBankOtp.this.bank.getCode().equals("MSB") && !ActivityConnectBankOtp.this.bank.getCode().equals("AGRIBANK") && !ActivityConnectBankOtp.this.bank.getCode().equals("IVBBANK") && !ActivityConnectBankOtp.this.bank.getCode().equals("VIETINBANK")) {
                            if(!ActivityConnectBankOtp.this.bank.getCode().equals("LPB") && !ActivityConnectBankOtp.this.bank.getCode().equals("MB")) {
                                if(!ActivityConnectBankOtp.this.bank.getCode().equals("VIB") && !ActivityConnectBankOtp.this.bank.getCode().equals("HDBANK")) {
                                    validResult = bankAccountService.confirmBankAccount(ActivityConnectBankOtp.this.bank, ActivityConnectBankOtp.this.phoneNumber, this.otp, ActivityConnectBankOtp.this.accessToken, "");
                                } else {
                                    validResult = bankAccountService.confirmBankAccount(ActivityConnectBankOtp.this.bank, ActivityConnectBankOtp.this.phoneNumber, this.otp, ActivityConnectBankOtp.this.accessToken, ActivityConnectBankOtp.this.accountResult.getActiveId());
                                }
                            } else {
                                validResult = bankAccountService.confirmBankAccount(ActivityConnectBankOtp.this.bank, ActivityConnectBankOtp.this.phoneNumber, this.otp, ActivityConnectBankOtp.this.accessToken, ActivityConnectBankOtp.this.accountResult.getPartnerTransactionId());
                            }
                        } else {
                            validResult = bankAccountService.confirmBankAccount(ActivityConnectBankOtp.this.bank, ActivityConnectBankOtp.this.phoneNumber, this.otp, ActivityConnectBankOtp.this.accessToken, ActivityConnectBankOtp.this.accountResult.getTransactionIdToPartner());
                        }
                    }
                }
            }

            Log.e("------OUT VALIDOTP", "".toLowerCase());
            return validResult;
        }

        @Override
        public void onCancelled() {
            ActivityConnectBankOtp.this.validateTask = null;
            ActivityConnectBankOtp.this.progressDialog.hideLoading();
        }

        @Override
        public void onPostExecute(WalletBankAccountResult result) {
            // The same cleanup as in RegisterOnlineTask: reset the field, hide the loader, then
            // hide the keyboard.
            ActivityConnectBankOtp.this.validateTask = null;
            ActivityConnectBankOtp.this.progressDialog.hideLoading();

            try {
                Utility.hideKeyboard(ActivityConnectBankOtp.this, ActivityConnectBankOtp.this.getCurrentFocus());
            } catch (Exception ignored) {
                ;
            }

            // A non-null error code is required for every branch below; anything else falls to the
            // fixed busy dialog at the end.
            if(result != null && result.getErrorCode() != null) {
                if(result.getErrorCode().equalsIgnoreCase("00")) {
                    if(ActivityConnectBankOtp.this.linkOther) {
                        ActivityConnectBankOtp.this.finish();
                    } else if(ActivityConnectBankOtp.this.unLinkForRegister) {
                        // When tempBank is null, success shows nothing and the screen stays open
                        // with the loader already hidden.
                        if(ActivityConnectBankOtp.this.tempBank != null) {
                            Intent connectIntent;
                            // Two bank codes connect through a web view opened for a result with
                            // request code 2 and the bank URL in the "urlRedirect" extra; every
                            // other bank opens ActivityBankAccountAdd with the CONNECTBANK action,
                            // isCashIn false and tempBank.
                            if(!PaymentHelper.bankCodeEquals(ActivityConnectBankOtp.this.tempBank, "TPBANK") && !PaymentHelper.bankCodeEquals(ActivityConnectBankOtp.this.tempBank, "EXIMBANK")) {
                                connectIntent = new Intent(ActivityConnectBankOtp.this, ActivityBankAccountAdd.class);
                                connectIntent.putExtra("action", "CONNECTBANK");
                                connectIntent.putExtra("isCashIn", false);
                                connectIntent.putExtra("bank", ActivityConnectBankOtp.this.tempBank);
                                ActivityConnectBankOtp.this.startActivity(connectIntent);
                            } else {
                                connectIntent = new Intent(ActivityConnectBankOtp.this, ActivityWebviewLoadBankConnect.class);
                                connectIntent.putExtra("action", "CONNECTBANK");
                                PaymentHelper.putBankUrlExtra(ActivityConnectBankOtp.this.tempBank, connectIntent, "urlRedirect");
                                ActivityConnectBankOtp.this.startActivityForResult(connectIntent, 2);
                            }
                        }
                    } else {
                        // The message is the fixed sentence followed by the bank code and the
                        // suffix that getBankCodeWithSuffix adds.
                        StringBuilder msgBuilder = PaymentHelper.newBuilderFrom("Chúc mừng bạn đã liên kết thành công với tài khoản ngân hàng ");
                        String msg = PaymentHelper.getBankCodeWithSuffix(ActivityConnectBankOtp.this.bank, msgBuilder, "");
                        SpannableString spannableString = new SpannableString(msg);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ActivityConnectBankOtp.this.getResources().getColor(R.color.primary_500));
                        // highlight the bank code appended after the fixed message prefix
                        spannableString.setSpan(foregroundColorSpan, 61, 61 + ActivityConnectBankOtp.this.bank.getCode().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ActivityConnectBankOtp.this.resultDialog.setTitleText("Liên Kết Thành Công");
                        if(ActivityConnectBankOtp.this.resultDialog.messageView != null) {
                            ActivityConnectBankOtp.this.resultDialog.messageView.setText(spannableString);
                        }

                        // The button passes this task and the server result to
                        // OtpResultClickListener through a PositiveClickListener bound to
                        // resultDialog.
                        ActivityConnectBankOtp.this.resultDialog.okButton.setText(LocalizedText.of("Đã Hiểu"));
                        ActivityConnectBankOtp.this.resultDialog.okButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        ActivityConnectBankOtp.this.resultDialog.okButton.setOnClickListener(new PositiveClickListener(ActivityConnectBankOtp.this.resultDialog, new OtpResultClickListener(this, result)));
                        ActivityConnectBankOtp.this.resultDialog.showDialog();
                    }
                } else if(result.getErrorCode().equalsIgnoreCase("181")) {
                    MessageDialog errorDialog = new MessageDialog(ActivityConnectBankOtp.this);
                    if(errorDialog.mainButton != null) {
                        errorDialog.mainButton.setText("Bỏ qua");
                        errorDialog.mainButton.setVisibility(View.VISIBLE);
                    }

                    errorDialog.setTitleText(ActivityConnectBankOtp.this.getString(R.string.phone_ban_dialog_title));
                    errorDialog.setMessageText(ApiConstants.mainMessages.get(result.getErrorCode()) != null?ApiConstants.mainMessages.get(result.getErrorCode()):"Hệ thống đang bận, vui lòng thử lại!");
                    errorDialog.mainButton.setOnClickListener(new DialogButtonListener(errorDialog, new ValidateOtpErrorFinishAction(this)));
                    errorDialog.showDialog();
                } else if(result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager.getInstance(ActivityConnectBankOtp.this).setLoggedIn(false);
                    Utility.showSessionExpiredDialog(ActivityConnectBankOtp.this, result.getErrorCode());
                } else if(ActivityConnectBankOtp.this.bank.getCode() != null && "SHB".equalsIgnoreCase(ActivityConnectBankOtp.this.bank.getCode())) {
                    TwoButtonMessageDialog errorDialog = new TwoButtonMessageDialog(ActivityConnectBankOtp.this);
                    errorDialog.setTitleText(ActivityConnectBankOtp.this.getString(R.string.phone_ban_dialog_title));
                    errorDialog.setMessageText(ApiConstants.mainMessages.get(result.getErrorCode()) != null?ApiConstants.mainMessages.get(result.getErrorCode()):"Hệ thống đang bận, vui lòng thử lại!");
                    if(errorDialog.secondButton != null) {
                        errorDialog.secondButton.setText("Thực hiện lại");
                    }

                    if(errorDialog.mainButton != null) {
                        errorDialog.mainButton.setText("Về trang chủ");
                        errorDialog.mainButton.setVisibility(View.VISIBLE);
                    }

                    // The retry action goes through DialogConfirmListener and the home action
                    // through DialogCancelListener, so each button reaches the dialog by its own
                    // listener path.
                    errorDialog.secondButton.setOnClickListener(new DialogConfirmListener(errorDialog, new ValidateOtpRetryFinishAction(this)));
                    errorDialog.mainButton.setOnClickListener(new DialogCancelListener(errorDialog, new GoHomeFromOtpAction(this)));
                    errorDialog.showDialog();
                } else {
                    // Every remaining error code shows the mapped or fallback message with a
                    // dismiss button wired to EmptyCallbackT.
                    MessageDialog errorDialog = new MessageDialog(ActivityConnectBankOtp.this);
                    if(errorDialog.mainButton != null) {
                        errorDialog.mainButton.setText("Bỏ qua");
                        errorDialog.mainButton.setVisibility(View.VISIBLE);
                    }

                    errorDialog.setTitleText(ActivityConnectBankOtp.this.getString(R.string.phone_ban_dialog_title));
                    errorDialog.setMessageText(ApiConstants.mainMessages.get(result.getErrorCode()) != null?ApiConstants.mainMessages.get(result.getErrorCode()):"Hệ thống đang bận, vui lòng thử lại!");
                    errorDialog.mainButton.setOnClickListener(new DialogButtonListener(errorDialog, new EmptyCallbackT()));
                    errorDialog.showDialog();
                }
            } else {
                // The same fixed busy dialog as RegisterOnlineTask, used for a null result or a
                // result with a null error code.
                MessageDialog errorDialog = new MessageDialog(ActivityConnectBankOtp.this);
                errorDialog.setOkButtonText(ActivityConnectBankOtp.this.getString(R.string.dialog_ok_button));
                errorDialog.setTitleText(ActivityConnectBankOtp.this.getString(R.string.phone_ban_dialog_title));
                errorDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                errorDialog.mainButton.setOnClickListener(new DialogButtonListener(errorDialog, new EmptyCallbackU()));
                errorDialog.showDialog();
            }

        }
    }

    /**
     * Counts down the two-minute resend wait in resendText, one update per second, on handler5.
     */
    public class CountdownRunnable implements Runnable {
        public ActivityConnectBankOtp activity;

        public CountdownRunnable(ActivityConnectBankOtp activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // two-minute countdown before the OTP can be resent
            long count = 120000L - System.currentTimeMillis() + ActivityConnectBankOtp.this.startTime;
            if(count > 0L) {
                Spanned html = Html.fromHtml(PaymentHelper.newBuilderFrom("Gửi lại OTP <font color = red> (").append(count / 1000L).append(") </font>").toString());
                // Reposting happens only while time remains, so the loop stops by itself once
                // count reaches zero or less; onPause also removes any pending post.
                ActivityConnectBankOtp.this.handler5.postDelayed(this.activity.countdownRunnable, 1000L);
                this.activity.resendText.setText(html);
            } else {
                // Once the window has passed, the plain label is set and the text colour reset to
                // text_main, and nothing is posted again until the next onResume runs the check
                // once more.
                this.activity.resendText.setText("Gửi lại OTP");
                this.activity.resendText.setTextColor(this.activity.getResources().getColor(R.color.text_main));
            }

        }
    }
}
