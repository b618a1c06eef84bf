/*
 * Collects the OTP for a cash-out and submits it along one of three paths, chosen on tap: a wallet
 * transfer through CashOutWalletTask when bankType is "WALLET", CashOutTask for two bank codes,
 * and AppUtils.cashOutWithOtp with a CashOutOtpConfirmHandler for every other bank. onCreate
 * copies the intent extras into fields (otpId, sumAmount, walletBank, cashOut, cashOutRequest,
 * fee, bankType, transaction) that the tasks read later on their own threads. The SMS User Consent
 * flow runs beside manual entry: smsReceiver launches the consent screen, and its answer comes
 * back through onActivityResult, which fills the OTP field. loadingDialog12 is shared; callers
 * show it before a task starts, and the task dismisses it in onPostExecute or onCancelled.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Result;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import wallet.api.CashOutApi;
import wallet.api.WalletService;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.context.WalletApplication;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.transfer.ibft.CashOutOtpConfirmHandler;
import app.transfer.ibft.EmptyCallback2;
import app.transfer.ibft.FinishOnBackCallback;
import app.payment.flow.NoOpCallback;
import app.transfer.ibft.NoOpCallback2;
import app.transfer.ibft.NoOpClickListener;
import app.transfer.ibft.NoOpClickListenerOne;
import app.transfer.ibft.SilentClickListener;
import app.text.LocalizedText;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityCashoutOtpConfirm extends BaseActivity {
    /**
     * Request code passed to startActivityForResult in smsReceiver and matched again in
     * onActivityResult; both uses must agree, and it must not clash with any other request code
     * this activity uses.
     */
    private static final int SMS_CONSENT_REQUEST = 293;

    /**
     * Phone number shown in the guide text; onCreate sets it from the session and later resets it
     * to customerCode, which holds the same session value.
     */
    public String phone;
    public UIV3TextView guideText;
    public UIV3NavigationBar navigationBar;
    public UIV3Button continueButton;
    public UIV3InputOtpView otpInput;
    public UIV3TextView resendOtpText;

    /**
     * Session user id, read once in onCreate.
     */
    public String userId = "";
    /**
     * Holds the session phone number; CashOutTask sends it as the customer code of the request.
     */
    public String customerCode = "";
    /**
     * Digits typed by the user with spaces removed, refreshed on each tap of the continue button.
     */
    public String otpValue;
    /**
     * Amount from the "sumAmount" extra (0 when missing); sent in the CashOutTask request and cast
     * to int when handed to the result screen.
     */
    public long sumAmount = 0;
    /**
     * OTP transfer id from the extras; CashOutWalletTask replaces it when the server asks for
     * another OTP round.
     */
    public String otpId = "";
    public String bankType;
    public CashOutWithOtpRequest cashOutRequest;
    public Transaction transaction;
    /**
     * Created in onCreate before any click handler can run, so the tasks can always dismiss it.
     */
    public LoadingDialog loadingDialog12 = null;
    public WalletBankCustom walletBank;
    public int fee;
    /**
     * Response from the earlier cash-out step; CashOutTask reads its partner transaction id, so
     * the two bank codes sent to that task need this extra.
     */
    public CashOut cashOut;

    public static final int defaultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must provide every view id looked up below, or the matching findViewById
        // returns null and the next call on it fails.
        setContentView(R.layout.activity_fill_otp);

        String userName = SessionManager.getInstance(this).getUsername();
        userId = SessionManager.getInstance(this).getUserId();
        String email = SessionManager.getInstance(this).getEmail();
        String phoneNumber = SessionManager.getInstance(this).getPhone();
        // The session phone serves as both the displayed number and the customer code sent with
        // CashOutTask.
        customerCode = phoneNumber;
        if (phoneNumber != null) {
            this.phone = phoneNumber;
        }

        // startSmsUserConsent(null) accepts a message from any sender; the receiver is registered
        // with SmsRetriever.SEND_PERMISSION so only Play services can deliver the broadcast. Any
        // exception is swallowed, so the screen still works with manual entry when Play services
        // is unavailable.
        try {
            SmsRetriever.getClient(this).startSmsUserConsent(null);
            IntentFilter smsFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsReceiver, smsFilter, SmsRetriever.SEND_PERMISSION, null);
        }catch (Exception ignored){

        }

        String available_balance = SessionManager.getInstance(this).getAvailableBalance2();
        loadingDialog12 = new LoadingDialog(this);

        // All extras are read inside one try, so an exception from one cast skips every read after
        // it. For example, a wrong type under "cashOutResponse" would leave fee at 0 and bankType
        // and transaction at null.
        try {
            otpId = getIntent().getStringExtra("otpId");
            sumAmount = getIntent().getLongExtra("sumAmount",0);
            this.walletBank = (WalletBankCustom) getIntent().getSerializableExtra("walletBankConnected");
            // The optional extras are assigned only when present, so the fields stay null when
            // they are missing and the paths that need them must not be chosen.
            if(getIntent().getSerializableExtra("cashOutResponse") != null){
                this.cashOut = (CashOut) getIntent().getSerializableExtra("cashOutResponse");
            }

            if(getIntent().getSerializableExtra("cashOutRequest") != null){
                this.cashOutRequest = (CashOutWithOtpRequest) getIntent().getSerializableExtra("cashOutRequest");
            }
            // Resets the displayed phone to the session value, whatever the extras held.
            this.phone = customerCode;

            this.fee = getIntent().getIntExtra("fee",0);
            this.bankType = getIntent().getStringExtra("bankType");
            this.transaction = (Transaction) getIntent().getSerializableExtra("transaction");
        }catch (Exception e){
            Log.e("====ex", e.getMessage());
        }

        navigationBar = findViewById(R.id.navigation);

        // The back arrow goes through onBackPressed, so it behaves the same as the system back
        // key.
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        guideText = findViewById(R.id.text_guide);
        resendOtpText = findViewById(R.id.text_resend_otp);
        continueButton = findViewById(R.id.button_continue);

        navigationBar.setTittle("Nhập Mã OTP");

        // The formatted number is inserted into the message and then searched for, so both spans
        // line up with exactly the text that is shown.
        String formattedPhoneNumber = Utility.formatPhoneNumber(this.phone);

        String guideMessage ="Vui lòng nhập mã OTP vừa được gửi đến số điện thoại " + formattedPhoneNumber;
        SpannableString spannable = new SpannableString(guideMessage);

        // The span start is the index of the formatted number in the message and the end is that
        // index plus its length. Because the message ends with the number, the colour and bold
        // spans cover just the trailing phone number.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)), guideMessage.indexOf(formattedPhoneNumber), guideMessage.indexOf(formattedPhoneNumber) + formattedPhoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), guideMessage.indexOf(formattedPhoneNumber), guideMessage.indexOf(formattedPhoneNumber) + formattedPhoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        guideText.setText(spannable);

        // Asks for dark status bar icons; this call replaces any other system UI flags set on the
        // decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // dark status icons

        clearFocusOnTouch = false;

        otpInput = findViewById(R.id.edit_otp);

        // Numeric input type so the digit keyboard opens.
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The maximum OTP length and the grouped hint follow the bank code, compared
        // case-insensitively: the code on the first test gets 7 digits ("000 0000"), the listed
        // six codes get 6, the code tested next gets 8, and any other bank gets 6. With no
        // walletBank, as on the wallet path, the field also allows 6.
        if(walletBank != null){
            if (walletBank.getCode().equalsIgnoreCase("VIETBANK")) {
                otpInput.setFilters(7);
                this.otpInput.setHintText("000 0000");
            } else if (walletBank.getCode().equalsIgnoreCase("BIDV")
                    || walletBank.getCode().equalsIgnoreCase("SCB")
                    || walletBank.getCode().equalsIgnoreCase("VIETINBANK")
                    || walletBank.getCode().equalsIgnoreCase("SEABANK")
                    || walletBank.getCode().equalsIgnoreCase("VIETCOMBANK")
                    || walletBank.getCode().equalsIgnoreCase("SACOMBANK")
            ) {
                otpInput.setFilters(6);
                this.otpInput.setHintText("000 000");
            } else if (walletBank.getCode().equalsIgnoreCase("MB")) {
                otpInput.setFilters(8);
                this.otpInput.setHintText("0000 0000");
            } else {
                otpInput.setFilters(6);
                this.otpInput.setHintText("000 000");
            }

            if(walletBank.getCode().equalsIgnoreCase("SHB") || walletBank.getCode().equalsIgnoreCase("MSB")){
                otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            if(walletBank.getCode().equalsIgnoreCase("SHB")){

            }
        }else{
            otpInput.setFilters(6);
            this.otpInput.setHintText("000 000");
        }

        // The continue button starts disabled and the resend text hidden; the text watcher below
        // is the only place in the shown code that enables the button.
        continueButton.setEnabledState(false, false);
        resendOtpText.setVisibility(View.GONE);

        final UIV3TextView warningText = findViewById(R.id.text_otp_warning);

        this.otpInput.setOnTextChangeListenner(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The threshold is a fixed 6 characters, whatever limit the bank branch set. For
                // the 7- and 8-digit limits, the button therefore turns on before the field is
                // full.
                if (charSequence.length() < 6) {
                    continueButton.setEnabledState(false, false);
                } else {
                    continueButton.setEnabledState(true, true);
                }
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Trims the text and strips every space, so "123 456" becomes "123456" before it
                // is sent.
                otpValue = ActivityCashoutOtpConfirm.this.otpInput.getText().trim().replaceAll(" ", "");
                // Sends nothing while offline; instead a dialog is shown, and only if the activity
                // is still alive.
                if (NetworkUtils.isNetworkAvailable(ActivityCashoutOtpConfirm.this)) {
                    // Wallet path: the OTP and otpId are written into the transaction extra, which
                    // must be present, and CashOutWalletTask submits it.
                    if(bankType != null && bankType.equalsIgnoreCase("WALLET")){
                        loadingDialog12.show();
                        transaction.setOtpValue(otpValue);
                        transaction.setOtpTransferId(otpId);
                        new CashOutWalletTask(transaction).execute();
                    }else {
                        // For these two bank codes the OTP is sent by CashOutTask, which needs
                        // walletBank and the cashOut extra.
                        if(walletBank.getCode().equalsIgnoreCase("VIETBANK")
                                || walletBank.getCode().equalsIgnoreCase("MB")){
                            loadingDialog12.show();
                            long curr = Long.parseLong(ActivityCashoutOtpConfirm.this.userId);
                            new CashOutTask(otpValue).execute();
                        }else{
                            // Every other bank sets the OTP on the cashOutRequest extra and hands
                            // it to AppUtils.cashOutWithOtp; CashOutOtpConfirmHandler receives the
                            // outcome. This branch shows no loading dialog, and any exception,
                            // such as a missing request, ends the tap without a message.
                            try {
                                cashOutRequest.setOtpValue(otpValue);
                                AppUtils.cashOutWithOtp(cashOutRequest,ActivityCashoutOtpConfirm.this,new CashOutOtpConfirmHandler(ActivityCashoutOtpConfirm.this));
                            }catch (Exception ignored){

                            }
                        }

                    }
                }else {
                    PaymentLogger.log("FENBENO-DEV",3,"Network is not available");
                    if (Utility.isActivityAlive(ActivityCashoutOtpConfirm.this)) {
                        final MessageDialog messageDialog = new MessageDialog(ActivityCashoutOtpConfirm.this);
                        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage(getString(R.string.str_network));
                        // The OK button is bound through DialogButtonListener with a NoOpCallback.
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpCallback()));
                        messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                        messageDialog.show();
                    }else{
                        PaymentLogger.log("FENBENO-DEV",3,"Activity is not valid.");
                    }
                }
            }
        });
    }

    /**
     * Raw AsyncTask for the wallet path: doInBackground calls WalletService.transferByJson on a
     * worker thread, and onPostExecute branches on the Result error code on the main thread.
     */
    public class CashOutWalletTask extends AsyncTask {
        public final Transaction transactionData;
        public Object doInBackground(Object[] strings) {
            WalletService walletService = new WalletService();
            Result mResult = walletService.transferByJson(transactionData);
            return mResult;
        }

        /**
         * Dismisses the shared dialog when the task is cancelled, since onPostExecute does not run
         * in that case.
         */
        public void onCancelled() {
            loadingDialog12.dismiss();
        }

        public void onPostExecute(Object result) {
            Result tmpResult =(Result) result;
            loadingDialog12.dismiss();
            // When the result or its error code is null, the dialog is dismissed and nothing else
            // is shown, so the user stays on the screen.
            if (tmpResult != null && tmpResult.getErrorCode() != null) {
                if (tmpResult.getErrorCode() != null) {
                    if (tmpResult.getErrorCode().equalsIgnoreCase("00")) {
                        try {
                            // Code "00" first saves the returned data through
                            // Utility.saveTransactionAmount; a failure there does not block the
                            // rest of the success handling.
                            Utility.saveTransactionAmount(((Result) result).getData());
                        }catch (Exception ignored){

                        }
                        // A returned OTP id that is not null, not empty and not the literal text
                        // "null" means another OTP round. The new id is stored in the field and on
                        // the transaction, and the screen stays open, so the next tap sends the
                        // new id. Any other value ends the flow on the result screen.
                        if(tmpResult.getOtpId() != null && !"".equalsIgnoreCase(tmpResult.getOtpId()) && !tmpResult.getOtpId().equals("null")){
                            otpId = tmpResult.getOtpId();
                            transaction.setOtpTransferId(tmpResult.getOtpId());
                        }else{
                            Intent intent = new Intent(ActivityCashoutOtpConfirm.this, ActivityPaymentResult.class);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("fee",fee);
                            intent.putExtra("sumAmount",(int)sumAmount);
                            intent.putExtra("walletBankConnected",walletBank);
                            intent.putExtra("paymentType", "CASHOUT");
                            intent.putExtra("bankType", bankType);
                            intent.putExtra("cashoutType", "MOBILEMONEY");
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so back
                            // from the result screen cannot return to this OTP screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ActivityCashoutOtpConfirm.this.startActivity(intent);
                        }

                    } else if (tmpResult.getErrorCode().equalsIgnoreCase("05")) {
                        final OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashoutOtpConfirm.this);
                        oneButtonDialog.setTitle("Thông Báo");
                        // The text comes from ApiConstants.mainMessages keyed by the error code,
                        // with the fixed busy text as the fallback when no entry exists.
                        oneButtonDialog.setMessage(ApiConstants.mainMessages.get(tmpResult.getErrorCode()) != null ? ApiConstants.mainMessages.get(tmpResult.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                        oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                        oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new SilentClickListener()));
                        oneButtonDialog.show();
                    } else if (tmpResult.getErrorCode().equalsIgnoreCase("112") || tmpResult.getErrorCode().equalsIgnoreCase("111") || tmpResult.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(ActivityCashoutOtpConfirm.this).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(ActivityCashoutOtpConfirm.this, tmpResult.getErrorCode());
                    } else if (tmpResult.getErrorCode() != null && (tmpResult.getErrorCode().equalsIgnoreCase("51")
                            || tmpResult.getErrorCode().equalsIgnoreCase("93") || tmpResult.getErrorCode().equalsIgnoreCase("98"))) {
                        final OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashoutOtpConfirm.this);
                        oneButtonDialog.setTitle("Thông Báo");
                        oneButtonDialog.setMessage(ApiConstants.mainMessages.get(tmpResult.getErrorCode()) != null ? ApiConstants.mainMessages.get(tmpResult.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                        oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                        oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new NoOpClickListener()));
                        oneButtonDialog.show();
                    } else {
                        final OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashoutOtpConfirm.this);
                        oneButtonDialog.setTitle("Thông Báo");
                        oneButtonDialog.setMessage(ApiConstants.mainMessages.get(tmpResult.getErrorCode()) != null ? ApiConstants.mainMessages.get(tmpResult.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                        oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                        oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new NoOpClickListenerOne()));
                        oneButtonDialog.show();
                    }
                }
            }
        }

        /**
         * Stores the same Transaction object as the activity field, so the OTP id update made in
         * onPostExecute reaches the object this task holds.
         */
        public CashOutWalletTask(final Transaction transactionData) {
            this.transactionData = transactionData;
        }
    }

    /**
     * Builds a CashOutRequest from walletBank and sends it through CashOutApi. The only shown
     * caller starts it for the two bank codes that take the OTP call below, so the plain cashOut
     * branch is not reached from here.
     */
    public class CashOutTask extends AsyncTask {
        public final ActivityCashoutOtpConfirm activity = ActivityCashoutOtpConfirm.this;
        public final String otp;

        /**
         * Left empty because the click handler shows the loading dialog before calling execute.
         */
        public void onPreExecute() {

        }

        public Object doInBackground(Object[] strings) {

            CashOutRequest cashOutRequest = new CashOutRequest();

            // The request fields are filled only when walletBank is present.
            if(walletBank != null){
                cashOutRequest.setAccountId(walletBank.getCardNumber());
                // A null active id is sent as an empty string rather than left null.
                cashOutRequest.setActiveId(walletBank.getActiveId() == null ? "" : walletBank.getActiveId());
                // The amount is sent as its decimal text; for example, 500000 becomes "500000".
                cashOutRequest.setAmount(sumAmount + "");
                cashOutRequest.setBankId(walletBank.getId());
                cashOutRequest.setBankName(walletBank.getCode());
                // The issue date gets " 00:00:00" appended so it matches the "yyyy-MM-dd HH:mm:ss"
                // pattern. The card date is then built as month "/" year, with months below 10
                // padded, so month 3 gives "03/" plus the year. A parse failure leaves the card
                // date unset, while a null issue date sends "".
                if(walletBank.getIssueDate() != null){
                    String formateDate = "yyyy-MM-dd HH:mm:ss";
                    SimpleDateFormat sdf = new SimpleDateFormat(formateDate);
                    try{
                        Date mDate = sdf.parse(walletBank.getIssueDate() + " 00:00:00");
                        cashOutRequest.setCardDate((AppUtils.getMonth(AppUtils.toTimestamp(mDate)) < 10 ? "0" + AppUtils.getMonth(AppUtils.toTimestamp(mDate)) : "" +AppUtils.getMonth(AppUtils.toTimestamp(mDate)))  + "/" + AppUtils.getYear(AppUtils.toTimestamp(mDate)));
                    }catch (Exception e){

                    }
                }else{
                    cashOutRequest.setCardDate("");
                }

                cashOutRequest.setCardName(walletBank.getAccountName());
                // These constant code, currency, deposit, description, merchant and payment-type
                // values are sent with every request this task builds.
                cashOutRequest.setCode("CWR");
                cashOutRequest.setCurencyCode("VND");
                cashOutRequest.setCusCode(customerCode);
                cashOutRequest.setDeposit("0");
                cashOutRequest.setDescription("Rut tien ve vi");
                cashOutRequest.setMerchantId("1102");
                cashOutRequest.setPmtType("1");
                cashOutRequest.setWalletId(walletBank.getWalletId());
            }

            CashOutApi cashOutApi = new CashOutApi();
            CashOut mCashOut = new CashOut();
            // For the two OTP bank codes, the request goes out with the partner transaction id
            // from the earlier cashOut response and the typed OTP.
            if(walletBank.getCode().equalsIgnoreCase("VIETBANK")
                    || walletBank.getCode().equalsIgnoreCase("MB")){
                mCashOut = cashOutApi.cashOutWithOtp(cashOutRequest,cashOut.getTransactionIdToPartner(),otp);
            }else{
                mCashOut = cashOutApi.cashOut(cashOutRequest);
            }
            return mCashOut;
        }

        public void onCancelled() {
            loadingDialog12.dismiss();
        }

        public void onPostExecute(Object result) {
            CashOut tmpResult = (CashOut) result;
            loadingDialog12.dismiss();

            try {
                // Hides the keyboard before any dialog or screen change; failures are ignored.
                Utility.hideKeyboard(ActivityCashoutOtpConfirm.this, ActivityCashoutOtpConfirm.this.getCurrentFocus());
            } catch (Exception ignored) {

            }
            if (tmpResult != null) {
                // On "00" the available balance text is parsed. Entries are separated by '#', and
                // each entry ends in "|amount". For "A|100#B|250", the first entry's last part
                // "100" is stored as the prepaid balance, and 100 + 250 = 350 is stored as the
                // available balance.
                if (tmpResult.getErrorCode().equalsIgnoreCase("00")) {
                    try {
                        String availableBanlace = tmpResult.getAvailableBalance();
                        if (!TextUtils.isEmpty(availableBanlace)) {
                            if (availableBanlace.contains("#")) {
                                String[] banks = availableBanlace.split("#");
                                if (banks != null && banks.length > 0) {
                                    long bankAvailableBalance = 0;
                                    try {
                                        if (banks[0].contains("|")) {
                                            // split takes a regular expression, so the pipe is
                                            // escaped; an unescaped "|" would split between every
                                            // character.
                                            String[] funcs = banks[0].split("\\|");
                                            if (funcs.length >= 2) {
                                                SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(funcs[funcs.length - 1] + "");
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                    for (String bank : banks) {
                                        String[] funcs = bank.split("\\|");
                                        // Entries with no '|' or fewer than two parts are skipped,
                                        // and a non-numeric amount is ignored, so the sum counts
                                        // only the entries that parse.
                                        if (!bank.contains("|")) {
                                            continue;
                                        } else if (funcs.length < 2) {
                                            continue;
                                        } else {
                                            try {
                                                bankAvailableBalance += Long.parseLong(funcs[funcs.length - 1]);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }

                                    SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalance(bankAvailableBalance + "");
                                }
                            } else if (availableBanlace.contains("|")) {
                                String[] funcs = availableBanlace.split("\\|");
                                if (funcs.length < 2) {

                                } else {
                                    SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalance(funcs[funcs.length - 1]);
                                    SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(funcs[funcs.length - 1] + "");
                                }
                            }
                        }
                    } catch (Exception ignored) {

                    }
                    // Success always opens the result screen, even if the balance parsing above
                    // failed, because that parsing sits in its own try block.
                    Intent intent = new Intent(ActivityCashoutOtpConfirm.this, ActivityPaymentResult.class);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("fee",fee);
                    intent.putExtra("sumAmount",(int)sumAmount);
                    intent.putExtra("walletBankConnected",walletBank);
                    intent.putExtra("paymentType", "CASHOUT");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ActivityCashoutOtpConfirm.this.startActivity(intent);

                } else {
                    // Code "181" binds a FinishOnBackCallback built with this task to the skip
                    // button.
                    if(tmpResult.getErrorCode().equalsIgnoreCase("181")){
                        final MessageDialog messageDialog = new MessageDialog(ActivityCashoutOtpConfirm.this);
                        if (messageDialog.button != null) {
                            messageDialog.button.setText("Bỏ qua");
                            messageDialog.button.setVisibility(View.VISIBLE);
                        }
                        messageDialog.setTitle(ActivityCashoutOtpConfirm.this.getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage(ApiConstants.mainMessages.get(tmpResult.getErrorCode()) != null ? ApiConstants.mainMessages.get(tmpResult.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new FinishOnBackCallback(this)));
                        messageDialog.show();
                    }else if (tmpResult.getErrorCode().equalsIgnoreCase("112") || tmpResult.getErrorCode().equalsIgnoreCase("111") || tmpResult.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(ActivityCashoutOtpConfirm.this).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(ActivityCashoutOtpConfirm.this, tmpResult.getErrorCode());
                    } else {
                        // Every other error code passes the returned balance text to
                        // Utility.saveTransactionAmount and then shows the mapped message with the
                        // app name as title.
                        try {
                            Utility.saveTransactionAmount(tmpResult.getAvailableBalance());
                        }catch (Exception ignored){

                        }
                        final MessageDialog messageDialog = new MessageDialog(ActivityCashoutOtpConfirm.this);
                        if (messageDialog.button != null) {
                            messageDialog.button.setText("Bỏ qua");
                            messageDialog.button.setVisibility(View.VISIBLE);
                        }
                        messageDialog.setTitle(ActivityCashoutOtpConfirm.this.getString(R.string.app_name));
                        messageDialog.setMessage(ApiConstants.mainMessages.get(tmpResult.getErrorCode()) != null ? ApiConstants.mainMessages.get(tmpResult.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new EmptyCallback2()));
                        messageDialog.show();
                    }
                }
            } else {
                // A null response, as from a call that produced nothing, gets the generic busy
                // message with an OK button.
                final MessageDialog messageDialog = new MessageDialog(ActivityCashoutOtpConfirm.this);
                messageDialog.setButtonText(ActivityCashoutOtpConfirm.this.getString(R.string.dialog_ok_button));
                messageDialog.setTitle(ActivityCashoutOtpConfirm.this.getString(R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpCallback2()));
                messageDialog.show();
            }
        }

        public CashOutTask(String otp) {
            this.otp = otp;
        }
    }

    /**
     * Handles only a RESULT_OK answer to the consent request. The key read here is the literal
     * value of SmsRetriever.EXTRA_SMS_MESSAGE. The message must contain the marker phrase; the
     * seven characters from index 6 up to 13 are then grouped by Utility.formatPhoneGroup4 and
     * placed in the field. Null data or a shorter message throws and is swallowed, leaving the
     * field unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == SMS_CONSENT_REQUEST) {

            try {
                String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                if (message.contains("ma xac thuc giao dich tai TK VNPT Pay")) {
                    String number =  message.substring(6,13);
                    otpInput.setText(Utility.formatPhoneGroup4(number));

                    Log.e("devxx_otpc ", "OTP message received");
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the SUCCESS status is acted on; any other status code falls through the switch and is
     * ignored.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // Assumes the broadcast carries extras holding a Status; a missing bundle would
                // throw inside onReceive.
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get consent intent
                        Utility.hideKeyboard(ActivityCashoutOtpConfirm.this, ActivityCashoutOtpConfirm.this.getCurrentFocus());
                        // The consent intent opens the system prompt that asks the user to share
                        // this one message. Its answer arrives in onActivityResult under
                        // SMS_CONSENT_REQUEST, and a failure to launch it is swallowed.
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            // Start activity to show consent dialog to user
                            startActivityForResult(consentIntent, SMS_CONSENT_REQUEST);
                        } catch (Exception ignored) {
                        }
                        break;
                }
            }
        }
    };

}
