/*
 * Collects a bank OTP for a linked card, sends it to the wallet service in a background task, and
 * on success returns a signed redirect URL to the calling activity. onCreate reads the card, order
 * and transaction extras, sizes the OTP field by bank code and wires the Continue button. That
 * button builds an InitLocalWithOtpRequestV2 and runs ConfirmOtpTask. The task shows the loading
 * dialog and calls TransactionService off the main thread, then parses the JSON reply and either
 * sets RESULT_OK and finishes or shows an error dialog. walletBankCustom, merchantOrderId,
 * transactionId and paymentSelected are the state shared by setup, the request and the result.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;
import app.util2.AppUtils;
import app.common.ui.Utility;
import app.session.SessionManager;
import app.payment.confirm.OtpBankAlertFinishCallback;
import app.payment.confirm.OtpBankErrorFinishCallback;
import app.payment.confirm.OtpBankFailureFinishCallback;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import wallet.api.TransactionService;

import vn.fenbeno.utils.HidingUtil;

public class ActivityPaymentOtpBankConfirm extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3TextView textGuide, textResendOtp;
    public UIV3Button buttonContinue;
    public UIV3InputOtpView inputOtp;
    /**
     * Built only after a successful reply, and sent back as the urlRedirect result extra.
     */
    public String urlRedirect;
    public String merchantOrderId;
    public WalletBankCustom walletBankCustom;
    public String otp;
    public LoadingDialog loadingDialog;
    private final Handler handler = new Handler();
    private long startTime = System.currentTimeMillis();

    /**
     * Stays empty only if reading the extras throws; a missing key makes getString return null
     * instead.
     */
    public String transactionId = "";
    /**
     * Returned unchanged in the result intent, and overwritten only when the extra is non-null.
     */
    public String paymentSelected = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_otp);

        SessionManager.getInstance(this).getPhone();
        // Any failure here, such as absent extras, is logged and can leave walletBankCustom null,
        // which keeps the default six-digit OTP field below.
        try {
            walletBankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
            merchantOrderId = getIntent().getExtras().getString("merchantOrderId");
            String type = getIntent().getExtras().getString("paymentType");
            if (type != null)
                type = getIntent().getExtras().getString("paymentType");
            String paymentSelect = getIntent().getExtras().getString("paymentSelected");
            if (paymentSelect != null)
                paymentSelected = getIntent().getExtras().getString("paymentSelected");

        }catch (Exception e){
            Log.e("====ex", e.getMessage());
        }
        // Kept in its own try so a failure here does not undo the extras read above; transactionId
        // feeds the secure code and the result.
        try {
            transactionId = getIntent().getExtras().getString("transactionId");
            int sumAmount = getIntent().getExtras().getInt("sumAmount");
            int discount = getIntent().getExtras().getInt("discountAmount");
        }catch (Exception e){

        }

        loadingDialog = new LoadingDialog(this);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.navigateIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textGuide = findViewById(R.id.text_guide);
        textResendOtp = findViewById(R.id.text_resend_otp);
        buttonContinue = findViewById(R.id.button_continue);
        navigationBar.setTittle("Nhập Mã OTP");
        textGuide.setText("Vui lòng nhập mã OTP");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        clearFocusOnTouch = false;
        inputOtp = findViewById(R.id.edit_otp);
        inputOtp.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Default length of six with a matching hint, overridden below by bank code when the card
        // is known.
        inputOtp.setFilters(6);
        inputOtp.setHintText("000 000");
        if (walletBankCustom != null) {

            // The bank code picks the OTP length: VIETBANK takes seven digits, MB and MSB take
            // eight, and any other bank takes six. The hint groups the digits to match.
            if (walletBankCustom.getCode().equalsIgnoreCase("VIETBANK")) {
                inputOtp.setFilters(7);
                inputOtp.setHintText("000 0000");
            } else if (walletBankCustom.getCode().equalsIgnoreCase("MB") || walletBankCustom.getCode().equalsIgnoreCase("MSB")) {
                inputOtp.setFilters(8);
                inputOtp.setHintText("0000 0000");
            } else {
                inputOtp.setFilters(6);
                inputOtp.setHintText("000 000");

            }
        }
        // Continue starts disabled and the resend link hidden; only the text watcher below enables
        // the button.
        buttonContinue.setEnabledState(false, false);
        textResendOtp.setVisibility(View.GONE);

        UIV3TextView edit_warning = findViewById(R.id.text_otp_warning);
        // Enables Continue once the field holds at least six characters and disables it below
        // that, so five digits keep it off and six turn it on.
        inputOtp.setOnTextChangeListenner(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int textSize = s.length();

                if (textSize < 6) {
                    buttonContinue.setEnabledState(false, false);

                } else {
                    buttonContinue.setEnabledState(true, true);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    // Spaces are removed so a grouped entry such as 123 456 is sent as 123456.
                    otp = inputOtp.getText().trim();
                    otp = otp.replaceAll(" ", "");
                    // Strips dashes, spaces and colons from the formatted current time, leaving a
                    // separator-free transaction timestamp.
                    String transDate = AppUtils.formatDateTime2(AppUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                    String issueDate = "";
                    // issueDate stays empty when the card has none.
                    if(walletBankCustom.getIssueDate() != null){
                        issueDate = walletBankCustom.getIssueDate();
                    }

                    try{
                       // MB takes the issue date as month/two-digit year
                       if(walletBankCustom.getCode().equalsIgnoreCase("MB")){
                            // Splits with the year first, so 2021-05 gives [2021, 05] and becomes
                            // 05/21 through 2021 % 2000. A parse failure is swallowed and leaves
                            // the date unconverted.
                            String[] list = issueDate.split("-", -1);
                            if(list!=null && list.length >= 2){
                                issueDate = list[1] + "/" + Integer.parseInt(list[0])%2000;
                            }
                        }
                    }catch (Exception e){

                    }
                    // The card number fills two argument positions, and the last argument is
                    // passed empty.
                    InitLocalWithOtpRequestV2 request = new InitLocalWithOtpRequestV2(merchantOrderId,
                            walletBankCustom.getAccountName(),
                            walletBankCustom.getCardNumber(), walletBankCustom.getCardNumber(),otp,transDate,issueDate,"");
                    // Each tap starts a new task instance with the request built from the current
                    // input.
                    new ConfirmOtpTask(request).execute();

                }

            }
        });
    }

    public void hideKeyboardFrom(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception ex) {
        }
    }


    /**
     * Non-static inner class, so it reads the activity's fields, such as walletBankCustom and
     * transactionId, and calls setResult and finish on it.
     */
    public class ConfirmOtpTask extends AsyncTask<String, String, String> {


        public final ActivityPaymentOtpBankConfirm activity = ActivityPaymentOtpBankConfirm.this;
        public InitLocalWithOtpRequestV2 request;

        public ConfirmOtpTask(InitLocalWithOtpRequestV2 request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground; onPostExecute and onCancelled both
            // hide the dialog again.
            loadingDialog.showLoading();
        }

        @Override
        public String doInBackground(String... params) {
            // Blocking network call on the worker thread; the raw string, possibly null, goes to
            // onPostExecute.
            String out = TransactionService.initLocalWithOtp(request);

            Log.e("---OUTLocalWithOtp", String.valueOf(out));

            return out;
        }

        @Override
        public void onCancelled() {
            // onPostExecute is not called after a cancel, so the loading dialog must be hidden
            // here.
            request = null;
            loadingDialog.hideLoading();
        }

        @Override
        public void onPostExecute(final String out) {
            loadingDialog.hideLoading();

            try {
                // A failure while hiding the keyboard is ignored so it cannot stop the result
                // handling.
                Utility.hideKeyboard(ActivityPaymentOtpBankConfirm.this, ActivityPaymentOtpBankConfirm.this.getCurrentFocus());
            } catch (Exception ignored) {

            }
            // A null or empty reply skips parsing and goes to the failure dialog at the end.
            if (out != null & !"".equalsIgnoreCase(out)) {


                InitLocalWithOtpResponseV2 response=null;
                // Malformed JSON is logged and leaves response null, which leads to the busy
                // dialog.
                try {
                    Object parsed = new Gson().fromJson(out, InitLocalWithOtpResponseV2.class);
                    response = (InitLocalWithOtpResponseV2) parsed;
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (response == null) {
                    MessageDialog errorDialog = new MessageDialog(ActivityPaymentOtpBankConfirm.this);
                    errorDialog.setButtonText(getString(R.string.dialog_ok_button));
                    errorDialog.setDialogTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    errorDialog.setDialogMessage("Hệ thống đang bận, vui lòng thử lại!");
                    // Each outcome uses its own finish callback, and each is given this task.
                    errorDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new OtpBankAlertFinishCallback(this)));

                    errorDialog.showDialog();
                } else {

                    // Error code 00 is the only success path.
                    if (response.getErrorCode().equalsIgnoreCase("00")) {
                        String secureCode = "";
                        // If the hashing or key retrieval throws, secureCode stays empty and the
                        // redirect is still built.
                        try {
                            // Signs the redirect with bank code, status, transaction id and the secret key
                            secureCode = DeviceUtils.sha256Hex(walletBankCustom.getCode() + "||" + response.getErrorCode() + "|" +transactionId+"|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));
                        } catch (Exception ex) {

                        }
                        // The redirect carries the bank code, status, transaction id and secure
                        // code as query parameters.
                        urlRedirect = "https://fenbeno.vn/paymentgw/otp_return?bank=" + walletBankCustom.getCode() + "&status=" + response.getErrorCode() + "&transID=" +
                                transactionId +
                                "&secureCode=" + secureCode;
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("urlRedirect", urlRedirect);
                        resultIntent.putExtra("paymentSelected", paymentSelected);
                        resultIntent.putExtra("merchantOrderId", merchantOrderId);
                        resultIntent.putExtra("transactionId", transactionId);
                        // The caller reads urlRedirect, paymentSelected, merchantOrderId and
                        // transactionId from this intent.
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } else {

                        MessageDialog errorDialog = new MessageDialog(ActivityPaymentOtpBankConfirm.this);
                        if(errorDialog.positiveButton != null){
                            errorDialog.positiveButton.setText("Bỏ qua");
                            errorDialog.positiveButton.setVisibility(View.VISIBLE);
                        }
                        errorDialog.setDialogTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        String messageDialog = "Hệ thống đang bận, vui lòng thử lại!";
                        // Uses the ApiConstants.walletMessages text for this error code, keeping
                        // the generic busy message when there is none.
                        if(ApiConstants.walletMessages.get(response.getErrorCode()) !=null) {
                            messageDialog = ApiConstants.walletMessages.get(response.getErrorCode());
                        }
                        errorDialog.setDialogMessage(messageDialog);
                        errorDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new OtpBankErrorFinishCallback(this)));

                        errorDialog.showDialog();

                    }


                }
            } else {
                // Reached for a null or empty reply.
                MessageDialog errorDialog = new MessageDialog(ActivityPaymentOtpBankConfirm.this);
                errorDialog.setButtonText(getString(R.string.dialog_ok_button));
                errorDialog.setDialogTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                errorDialog.setDialogMessage("Hệ thống đang bận, vui lòng thử lại!");
                errorDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new OtpBankFailureFinishCallback(this)));

                errorDialog.showDialog();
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


}
