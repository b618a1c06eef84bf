/*
 * Collects the bank OTP typed for a bill payment, sends it to one of two backend calls, and hands
 * a redirect URL back to the launching screen. onCreate reads bank, order and amount data from the
 * Intent extras and sizes the PIN field. When the PIN is complete, the listener starts
 * InitLocalOtpTask for BILLVNPT or BUS payments and InitOtpTask for every other type. Each task
 * makes its network call in doInBackground and parses the JSON in onPostExecute. A "00" code
 * builds a hashed return URL, sets RESULT_OK and finishes; any other outcome shows a MessageDialog
 * whose button is bound to a finisher object.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.InitWithOtpResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpResponseV2;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;
import app.common.ui.Utility;
import app.common.ui.PaymentLogger;
import wallet.api.TransactionService;
import app.billpayment.history.ActivityFinishAction;
import app.billpayment.history.BankOtpActivityFinisher;
import app.billpayment.history.InitOtpErrorFinisher;
import app.billpayment.history.InitOtpNoResultFinisher;
import app.billpayment.history.LocalOtpNoResponseFinisher;
import app.billpayment.history.LocalOtpErrorFinisher;
import app.config.DeviceUtils;
import app.config.PaymentApiClient;
import app.config.ApiConstants;
import app.util.PaymentHelper;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;

import vn.fenbeno.utils.HidingUtil;

public class BillPaymentConfirmBankOtpPaymentActivity extends BaseActivity {
    public static final String TAG4 = BillPaymentConfirmBankOtpPaymentActivity.class.getName();
    public WalletBankCustom bankCustom;
    /**
     * The amounts are read from the Intent with getInt and widened to long. InitOtpTask charges
     * sumAmount - discountAmount + fee.
     */
    public long sumAmount = 0, discountAmount = 0, fee = 0;
    /**
     * transactionId goes into both the secureCode hash and the redirect URL. It keeps its empty
     * default when the extra is missing.
     */
    public String transactionId = "", paymentSelected = "";
    public TextView descriptionView;
    /**
     * otpCode is set by the PIN listener before either task is created. paymentType defaults to
     * "", which routes to InitOtpTask.
     */
    public String merchantOrderId, otpCode, paymentType = "";
    public String redirectUrl;
    public PinEntryEditText pinEntry;
    public InitOtpTask initOtpTask = null;
    public InitLocalOtpTask localOtpTask;

    /**
     * One loading dialog is shared by the PIN listener and both tasks. Each task hides it in
     * onPostExecute or onCancelled.
     */
    public LoadingDialog progressHelper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_fragment_input_otp);

        progressHelper = new LoadingDialog(this);

        // An exception part-way through this block skips the remaining reads, so later fields keep
        // their defaults. For example, a missing bundle leaves paymentType as "" and sends the OTP
        // through InitOtpTask.
        try {
            bankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
            InquireResponse inquireResponse = (InquireResponse) getIntent().getExtras().getSerializable("inquireResponse");
            merchantOrderId = getIntent().getExtras().getString("merchantOrderId");
            paymentType = getIntent().getExtras().getString("paymentType");

            paymentSelected = getIntent().getExtras().getString("paymentSelected");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        // This is a separate try so a failure here cannot undo the reads above. Bundle.getInt
        // returns 0 for an absent key, so missing amounts count as zero.
        try {
            transactionId= getIntent().getExtras().getString("transactionId");
            sumAmount= getIntent().getExtras().getInt("sumAmount");
            discountAmount= getIntent().getExtras().getInt("discountAmount");
            fee= getIntent().getExtras().getInt("fee");
        } catch (Exception e) {
        }


        descriptionView = (TextView) findViewById(R.id.tvOtpDes);
        descriptionView.setText(getResources().getString(R.string.input_otp_des) + "  ******");
        descriptionView.setVisibility(View.GONE);

        ImageView backImg = (ImageView) findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pinEntry = (PinEntryEditText) findViewById(R.id.txt_pin_entry1);

            // The PIN length depends on the bank code: VIETBANK gets 7 digits, MB or MSB get 8,
            // and any other bank gets 6. When bankCustom is null, the widget keeps its own default
            // length.
            if (bankCustom != null) {
                if (bankCustom.getCode().equalsIgnoreCase("VIETBANK"))
                    pinEntry.setMaxLength(7);
                else if (bankCustom.getCode().equalsIgnoreCase("MB") || bankCustom.getCode().equalsIgnoreCase("MSB"))
                    pinEntry.setMaxLength(8);
                else pinEntry.setMaxLength(6);
            }


        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {
                    PaymentLogger.debug(TAG4, Log.DEBUG, " onPinEntered");
                    // The completed PIN is stored on the activity so the task built below can read
                    // it.
                    otpCode = pin.toString();
                    Utility.hideKeyboard(BillPaymentConfirmBankOtpPaymentActivity.this, pinEntry);

                    progressHelper.showLoading();
                    // A null or unmatched paymentType falls to InitOtpTask. Both branches
                    // dereference bankCustom, so a PIN entered while it is null fails here.
                    if(paymentType!=null&&(paymentType.equalsIgnoreCase("BILLVNPT")||paymentType.equalsIgnoreCase("BUS"))){
                        String expDate = "";
                        String cardNumber = PaymentHelper.replaceAllPatterns(
                                "-", "",
                                " ", ""
                        ).replaceAll(":", "").trim();

                        // expDate stays empty when the bank record has no issue date.
                        if (bankCustom.getIssueDate() != null) expDate = bankCustom.getIssueDate();
                        try {
                            // MB expects the issue date as month/two-digit year
                            if (bankCustom.getCode().equalsIgnoreCase("MB")) {
                                // The limit of -1 keeps trailing empty fields. The first
                                // dash-separated field is parsed and reduced modulo 2000, and the
                                // second field goes in front. So first field 2000+n and second
                                // field m give "m/n", with no zero padding on n. A non-numeric
                                // first field throws, the exception is swallowed, and expDate
                                // keeps the raw issue date.
                                String[] issueDateArr = expDate.split("-", -1);
                                if (issueDateArr != null && issueDateArr.length >= 2)
                                    expDate = issueDateArr[1] + "/" + Integer.parseInt(issueDateArr[0]) % 2000;
                            }
                        } catch (Exception msbEx) {
                        }

                        // The bank card number fills both the account and card positions after the
                        // account name. The OTP, the cleaned cardNumber string, expDate and an
                        // empty final value follow.
                        InitLocalWithOtpRequestV2 request= new InitLocalWithOtpRequestV2(merchantOrderId,
                                bankCustom.getAccountName(), bankCustom.getCardNumber(),
                                bankCustom.getCardNumber(), otpCode, cardNumber,expDate,"");

                        localOtpTask = new InitLocalOtpTask(request);
                        // The empty array is ignored, because doInBackground reads only the
                        // request captured in the constructor.
                        localOtpTask.execute(new String[0]);    }else{
                    initOtpTask = new InitOtpTask(bankCustom.getCardNumber(), bankCustom.getCode(), bankCustom.getCardNumber(),otpCode);
                    initOtpTask.execute(new String[0]);
                        }

                }
            });
        }




    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Submits the V2 local OTP request through TransactionService and turns the JSON reply into
     * either a finished activity with RESULT_OK or an error dialog.
     */
    public class InitLocalOtpTask extends AsyncTask {

        public final BillPaymentConfirmBankOtpPaymentActivity activity = BillPaymentConfirmBankOtpPaymentActivity.this;

        public InitLocalWithOtpRequestV2 request;

        public InitLocalOtpTask(InitLocalWithOtpRequestV2 request) {
            this.request= request;

        }

        @Override
        public void onPreExecute() {
            // The loading dialog is shown again here, although the PIN listener has already shown
            // it.
            progressHelper.showLoading();
        }

        @Override
        public void onPostExecute(Object result) {
            String strJson = (String) result;
            progressHelper.hideLoading();

            // Success here only means a non-null, non-empty body. "".equalsIgnoreCase(null) is
            // false, so a null body gives false.
            boolean isSuccess = (strJson != null & !"".equalsIgnoreCase(strJson));
            String dialogMsg = "Hệ thống đang bận, vui lòng thử lại!";

            MessageDialog msgDialog;
            if (isSuccess) {
                InitLocalWithOtpResponseV2 resp = null;

                try {

                    // A parse failure leaves resp null, which falls into the busy-message dialog
                    // below.
                    resp = new Gson().fromJson(strJson,InitLocalWithOtpResponseV2.class);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }

                if (resp == null) {
                    // Hệ thống đang bận, vui lòng thử lại!
                    msgDialog = new MessageDialog(BillPaymentConfirmBankOtpPaymentActivity.this);
                    msgDialog.setButtonText(getString(R.string.dialog_ok_button));
                    msgDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    msgDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                    msgDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialog, new LocalOtpNoResponseFinisher(this)));
                } else if (resp.getErrorCode().equalsIgnoreCase("00")) {
                    // The hash input is bank code, a double pipe, the error code, transactionId
                    // and the key from HidingUtil. Unlike InitOtpTask, it has no partnerTransId.
                    // If anything throws, hmacString stays empty and the URL is still built with
                    // an empty secureCode.
                    String hmacString = "";
                    try {
                        // secureCode: Mã bảo đảm (bankCode||errorCode|transID|SoftOtp Mas)

                        hmacString = DeviceUtils.sha256Hex(bankCustom.getCode()+"||"+resp.getErrorCode()
                                +"|"+transactionId+"|"+new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));
                    } catch (Exception ex) {
                    }

                    // The result looks like
                    // ...?bank=VIETBANK&status=00&transID=<transactionId>&secureCode=<hash>.
                    redirectUrl = PaymentHelper.appendAllThree(PaymentHelper.newBuilderFrom("https://gateway.example/paymentgw/otp_return?bank=")
                            .append(bankCustom.getCode()).append("&status=").append(resp.getErrorCode()).append("&transID="),
                            transactionId, "&secureCode=", hmacString);

                    Intent successIntent = new Intent();
                    successIntent.putExtra("urlRedirect",redirectUrl);
                    successIntent.putExtra("paymentSelected",paymentSelected);
                    successIntent.putExtra("merchantOrderId",merchantOrderId);
                    successIntent.putExtra("transactionId",transactionId);
                    // The caller receives the redirect URL plus paymentSelected, merchantOrderId
                    // and transactionId. The return skips the shared showDialog at the end.
                    setResult(RESULT_OK, successIntent);
                    finish();
                    return;

                } else {
                    msgDialog = new MessageDialog(BillPaymentConfirmBankOtpPaymentActivity.this);

                    if (msgDialog.actionButton != null) {
                        // On a non-"00" code the single action button is relabelled and forced
                        // visible.
                        msgDialog.actionButton.setText("Bỏ qua");
                        msgDialog.actionButton.setVisibility(View.VISIBLE);
                    }

                    msgDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    // The message shown is the walletMessages entry for the error code, falling
                    // back to the busy message when the code has no entry.
                    dialogMsg = ApiConstants.walletMessages.get(resp.getErrorCode()) != null ? ApiConstants.walletMessages.get(resp.getErrorCode()) : dialogMsg;
                    msgDialog.setMessageText(dialogMsg);
                    msgDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialog, new LocalOtpErrorFinisher(this)));
                }
            } else {
                // A null or empty body shows the busy message, with an ActivityFinishAction on the
                // button.
                msgDialog = new MessageDialog(BillPaymentConfirmBankOtpPaymentActivity.this);
                msgDialog.setButtonText(getString(R.string.dialog_ok_button));
                msgDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                msgDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                msgDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialog, new ActivityFinishAction(this)));
            }

            // Every branch that reaches this line has assigned msgDialog, so one show call covers
            // them all.
            msgDialog.showDialog();
        }

        @Override
        public Object doInBackground(Object[] params) {

            // The raw JSON string returned here becomes the result passed to onPostExecute on the
            // main thread.
            String strJson= TransactionService.initLocalWithOtp(request);
            Log.e("---OUTLocalWithOtp",String.valueOf(strJson));

            return strJson;
        }

        @Override
        public void onCancelled() {
            initOtpTask = null;
            // This hides the spinner that the listener and onPreExecute showed, so a cancelled
            // call does not leave it on screen.
            progressHelper.hideLoading();
        }

    }

    /**
     * Submits the OTP through PaymentApiClient with the computed amount and the card data captured
     * in the constructor, then parses the reply with Jackson.
     */
    public class InitOtpTask extends AsyncTask {

        public final BillPaymentConfirmBankOtpPaymentActivity activity = BillPaymentConfirmBankOtpPaymentActivity.this;
        public final String cardNumber;
        public final String bankCode;
        public final String accountNo;
        public final String otp;

        /**
         * The listener passes the card number for both cardNumber and accountNo, and the bank code
         * from bankCustom.
         */
        public InitOtpTask(String cardNumber, String bankCode, String accountNo, String otp) {
            this.cardNumber = cardNumber;
            this.bankCode = bankCode;
            this.accountNo = accountNo;
            this.otp = otp;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] params) {
            // For example, sumAmount 100000, discountAmount 5000 and fee 1100 give "96100".
            String amount = "" + (sumAmount - discountAmount + fee);

            // The bank code is sent both from bankCustom and from the task's bankCode field, with
            // an empty string in the sixth position.
            String strJson = PaymentApiClient.initLocalWithOtp(amount, merchantOrderId, transactionId,
                    bankCustom.getCode(),cardNumber,"",bankCode,accountNo, otp);



            Log.e("---OUTLocalWithOtp", String.valueOf(strJson));

            return strJson;
        }

        @Override
        public void onCancelled() {
            initOtpTask = null;
            progressHelper.hideLoading();
        }

        @Override
        public void onPostExecute(Object result) {

            String strJson = (String) result;

            progressHelper.hideLoading();
            boolean isSuccess = (strJson != null & !"".equalsIgnoreCase(strJson));
            String dialogMsg = "Hệ thống đang bận, vui lòng thử lại!";

            MessageDialog msgDialog;
            if (isSuccess) {
                ObjectMapper mapper = new ObjectMapper();
                InitWithOtpResponse response = null;
                try {
                    // Only IOException is caught, and it leaves response null for the busy dialog.
                    response = mapper.readValue(strJson, InitWithOtpResponse.class);
                } catch (IOException ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }

                if (response == null) {
                    // Hệ thống đang bận, vui lòng thử lại!
                    msgDialog = new MessageDialog(BillPaymentConfirmBankOtpPaymentActivity.this);
                    msgDialog.setButtonText(getString(R.string.dialog_ok_button));
                    msgDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    msgDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                    msgDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialog, new BankOtpActivityFinisher(this)));
                } else if (response.getResponseCode().equalsIgnoreCase("00")) {
                    // This hash format adds partnerTransId between the bank code and status, with
                    // single pipes throughout.
                    String hmacString = "";
                    try {
                        //<bankCode>|<partnerTransId>|<status>|<transID>|<hash_secret>
                        hmacString = DeviceUtils.sha256Hex(bankCustom.getCode()+"|"+response.getPartnerTransId()
                                +"|"+response.getResponseCode()
                                +"|"+transactionId+"|"+new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));
                    } catch (Exception ex) {
                    }

                    // The URL carries partnerTransId in addition to bank, status, transID and
                    // secureCode, in the same order as the hash input.
                    redirectUrl = PaymentHelper.appendAllThree(PaymentHelper.newBuilderFrom("https://gateway.example/paymentgw/otp_return?bank=")
                            .append(bankCustom.getCode()).append("&partnerTransId=").append(response.getPartnerTransId()).append("&status=").append(response.getResponseCode()).append("&transID="),
                            transactionId, "&secureCode=", hmacString);


                    Intent returnIntent = new Intent();
                    // This path returns only urlRedirect, without the extra identifiers the local
                    // path adds.
                    returnIntent.putExtra("urlRedirect", redirectUrl);


                    setResult(RESULT_OK, returnIntent);
                    finish();
                    return;
                } else {
                    msgDialog = new MessageDialog(BillPaymentConfirmBankOtpPaymentActivity.this);

                    if (msgDialog.actionButton != null) {
                        msgDialog.actionButton.setText("Bỏ qua");
                        msgDialog.actionButton.setVisibility(View.VISIBLE);
                    }

                    msgDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    // An unknown response code falls back to the busy message.
                    dialogMsg = ApiConstants.walletMessages.get(response.getResponseCode()) != null ? ApiConstants.walletMessages.get(response.getResponseCode()) : dialogMsg;
                    msgDialog.setMessageText(dialogMsg);
                    msgDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialog, new InitOtpErrorFinisher(this)));
                }
            } else {
                msgDialog = new MessageDialog(BillPaymentConfirmBankOtpPaymentActivity.this);
                msgDialog.setButtonText(getString(R.string.dialog_ok_button));
                msgDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                msgDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                // An empty or null body binds InitOtpNoResultFinisher to the OK button.
                msgDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialog, new InitOtpNoResultFinisher(this)));
            }

            msgDialog.showDialog();
        }
    }
}
