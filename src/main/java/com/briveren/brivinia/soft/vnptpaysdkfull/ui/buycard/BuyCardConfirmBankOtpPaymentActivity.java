/*
 * Collects a bank OTP typed into a PIN field and submits it on a background AsyncTask to one of
 * two back-end calls, then returns a redirect URL to the activity that launched this screen.
 * onCreate first copies the bank, order, amounts and payment type from the launching intent into
 * fields, and sizes the PIN field by bank code. When a PIN is entered, the BUYCARD, VNTRIP and
 * MYDATA payment types go through LocalOtpTask and every other type goes through BankOtpTask. Both
 * tasks read the activity's shared fields, share one loading dialog and parse a JSON reply. On
 * code "00" they build a SHA-256 secure code and return RESULT_OK with the URL; otherwise they
 * show a message dialog whose button hands off to a finish listener chosen for that outcome.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.app.Activity;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.BaseResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpResponseV2;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import wallet.api.TransactionService;
import app.buycard.otp.finish.BankOtpUnreadableFinishListener;
import app.buycard.otp.finish.BankOtpErrorFinishListener;
import app.buycard.otp.finish.BankOtpEmptyFinishListener;
import app.buycard.otp.finish.LocalOtpUnreadableFinishListener;
import app.buycard.otp.finish.LocalOtpErrorFinishListener;
import app.buycard.otp.finish.LocalOtpEmptyFinishListener;
import app.config.DeviceUtils;
import app.config.ApiConstants;
import app.config.PaymentApiClient;
import app.util.PaymentHelper;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

import vn.fenbeno.utils.HidingUtil;

/**
 * Screen run for a result: the caller gets urlRedirect and transactionId back, plus
 * paymentSelected and merchantOrderId on the local path.
 */
public class BuyCardConfirmBankOtpPaymentActivity extends BaseActivity {

    /**
     * Tag passed to PaymentLogger for debug logging.
     */
    public static final String TAG = BuyCardConfirmBankOtpPaymentActivity.class.getName();
    public PinEntryEditText otpInput;
    public String otpValue;
    public TextView descText;
    /**
     * Bank and card from the "walletBankCustom" extra; supplies the code, card number, account
     * name and issue date used in both requests and in the secure code.
     */
    public WalletBankCustom bankCustom;
    /**
     * The bank path sends sumAmount minus discountAmount as a decimal string, e.g. 100000 - 5000
     * gives "95000".
     */
    public long sumAmount = 0L;
    public long discountAmount = 0L;
    /**
     * Starts as "", then is overwritten from the intent; used in the bank request, the hashed
     * secure code, the URL and the result intent.
     */
    public String transactionId = "";
    public String merchantOrderId;
    /**
     * Set only after a "00" reply and returned to the caller as "urlRedirect".
     */
    public String redirectUrl;
    public BankOtpTask bankOtpTask = null;
    public LocalOtpTask localOtpTask;
    public LoadingDialog loadingDialog = null;
    /**
     * Both default to "" so the comparisons in onPinEntered have a value when the extras are
     * absent.
     */
    public String paymentSelected = "";
    public String paymentType = "";

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_fragment_input_otp);
        loadingDialog = new LoadingDialog(this);
        try {
            // Any failure here, such as a missing extras bundle, is only logged, so bankCustom and
            // merchantOrderId can stay null.
            bankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
            merchantOrderId = getIntent().getExtras().getString("merchantOrderId");
            // Optional extras keep their "" default when absent instead of becoming null.
            if (getIntent().getExtras().getString("paymentType") != null) {
                paymentType = getIntent().getExtras().getString("paymentType");
            }
            if (getIntent().getExtras().getString("paymentSelected") != null) {
                paymentSelected = getIntent().getExtras().getString("paymentSelected");
            }
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        // A separate try, so a failure here does not undo the values read above; getString returns
        // null for a missing key, so transactionId can end up null rather than "".
        try {
            transactionId = getIntent().getExtras().getString("transactionId");
            // getInt returns 0 for a missing key, so absent amounts leave the sent amount at "0".
            sumAmount = getIntent().getExtras().getInt("sumAmount");
            discountAmount = getIntent().getExtras().getInt("discountAmount");
        } catch (Exception e) {

        }

        (descText = (TextView) findViewById(R.id.tvOtpDes))
                .setText(getResources().getString(R.string.input_otp_des) + "  ******");
        // Filled with a masked placeholder and then hidden, so the description is not visible on
        // this screen.
        descText.setVisibility(View.GONE);

        ImageView backBtn = (ImageView) findViewById(R.id.backImg);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View message) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });


        // OTP length follows the bank code, compared case-insensitively: VIETBANK allows 7
        // characters, MB or MSB 8, and any other code 6; with no bank the field keeps its layout
        // length.
        otpInput = findViewById(R.id.txt_pin_entry1);
        if (bankCustom != null) {
            if (bankCustom.getCode().equalsIgnoreCase("VIETBANK")) {
                otpInput.setMaxLength(7);
            } else if (bankCustom.getCode().equalsIgnoreCase("MB") || bankCustom.getCode().equalsIgnoreCase("MSB")) {
                otpInput.setMaxLength(8);
            } else {
                otpInput.setMaxLength(6);
            }
        }

        if (otpInput != null) {
            otpInput.setAnimateText(false);

            // Submission is driven only by this callback; this code has no separate confirm
            // button.
            otpInput.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {

                @Override
                public void onPinEntered(CharSequence pin) {
                    PaymentLogger.debug(TAG, Log.DEBUG, " onPinEntered");
                    otpValue = pin.toString();
                    // The keyboard is hidden and the loading dialog shown before a task starts;
                    // each task's onPostExecute or onCancelled dismisses it.
                    Utility.hideKeyboard(BuyCardConfirmBankOtpPaymentActivity.this, otpInput);

                    loadingDialog.show();
                    // BUYCARD, VNTRIP or MYDATA in any case uses the local request; any other
                    // value, including the "" default, uses BankOtpTask.
                    if ((paymentType != null && paymentType.equalsIgnoreCase("BUYCARD"))
                            || paymentType.equalsIgnoreCase("VNTRIP") || paymentType.equalsIgnoreCase("MYDATA")) {
                        // trDate is PaymentHelper's result with colons removed and whitespace
                        // trimmed.
                        String trDate = PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim();
                        // The issue date falls back to "" when the bank has none.
                        String issueDate = "";
                        if (bankCustom.getIssueDate() != null) {
                            issueDate = bankCustom.getIssueDate();
                        }
                        try {
                            // MB expects the issue date as "<second part>/<first part % 2000>"
                            if (bankCustom.getCode().equalsIgnoreCase("MB")) {
                                // Example: "2021-05" splits to ["2021", "05"], 2021 % 2000 = 21,
                                // giving "05/21". A non-numeric first part throws
                                // NumberFormatException, which is caught below; in that case, or
                                // with fewer than two parts, issueDate stays as given.
                                String[] description = issueDate.split("-", -1);
                                if (description != null && description.length >= 2) {
                                    String month = description[0];
                                    String year = description[1];
                                    int yearItegger = Integer.parseInt(month) % 2000;
                                    issueDate = year + "/" + yearItegger;
                                }
                            }
                        } catch (Exception ex) {

                        }
                        // The card number fills two argument positions and the last argument is an
                        // empty string; the request is built here on the main thread and handed to
                        // the task.
                        InitLocalWithOtpRequestV2 initLocalWithOtpRequestV2 = new InitLocalWithOtpRequestV2(merchantOrderId, bankCustom.getAccountName(), bankCustom.getCardNumber(), bankCustom.getCardNumber(), otpValue, trDate, issueDate, "");

                        localOtpTask = new LocalOtpTask(initLocalWithOtpRequestV2);
                        localOtpTask.execute();
                    } else {
                        // The card number is passed as both cardNumber and cardRef, alongside the
                        // bank code and the entered OTP.
                        bankOtpTask = new BankOtpTask(bankCustom.getCardNumber(), bankCustom.getCode(), bankCustom.getCardNumber(), otpValue);
                        bankOtpTask.execute();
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
     * Bank-path submission: calls PaymentApiClient.initLocalWithOtp off the main thread, then,
     * back on the main thread, turns the reply into a result intent or an error dialog.
     */
    public class BankOtpTask extends AsyncTask<String, Void, String> {
        /**
         * Holds the same instance as the enclosing activity, as a public field of the task.
         */
        public final BuyCardConfirmBankOtpPaymentActivity activity = BuyCardConfirmBankOtpPaymentActivity.this;
        public final String otp;
        public final String cardNumber;
        public final String bankCode;
        public final String cardRef;

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... params) {

            // Arguments in order: amount string, order id, transaction id, bank code, card number,
            // an empty string, bank code again, card ref and OTP. Parameters passed to execute()
            // are ignored.
            String result = PaymentApiClient.initLocalWithOtp("" + (sumAmount - discountAmount), merchantOrderId, transactionId, bankCustom.getCode(), cardNumber,
                    "", bankCode, cardRef, otp);
            Log.e("---OUTLocalWithOtp", String.valueOf(result));
            return result;

        }

        @Override
        public void onPostExecute(final String jsonResultData) {

            loadingDialog.dismiss();
            // With a single &, both sides always evaluate; null still does not throw, because
            // "".equalsIgnoreCase(null) returns false, so null and "" both reach the empty-reply
            // dialog at the end.
            if (jsonResultData != null & !"".equalsIgnoreCase(jsonResultData)) {
                InitWithOtpResponse res = null;
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // A parse failure leaves res null, which leads to the unreadable-reply dialog.
                    res = mapper.readValue(jsonResultData, InitWithOtpResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (res != null) {
                    // Only "00" counts as success; any other code shows an error dialog and
                    // returns no result.
                    if (res.getResponseCode().equalsIgnoreCase("00")) {
                        String token = "";
                        try {
                            // The secure code is the SHA-256 hex of bank code, partner transaction
                            // id, response code, transaction id and the value HidingUtil decrypts,
                            // joined with "|". If any step throws, token stays "" and the URL is
                            // still built with an empty secureCode.
                            token = DeviceUtils.sha256Hex(
                                    bankCustom.getCode() + "|"
                                            + res.getPartnerTransId() + "|"
                                            + res.getResponseCode() + "|"
                                            + transactionId + "|"
                                            + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));
                        } catch (Exception e) {

                        }
                        // The URL carries the bank, partner transaction id, status, transaction id
                        // and token as query parameters, appended as they are.
                        redirectUrl = PaymentHelper.newBuilderFrom("https://pay.example/paymentgw/otp_return?bank=")
                                .append(bankCustom.getCode())
                                .append("&partnerTransId=")
                                .append(res.getPartnerTransId())
                                .append("&status=")
                                .append(res.getResponseCode())
                                .append("&transID=")
                                .append(transactionId)
                                .append("&secureCode=")
                                .append(token)
                                .toString();

                        Intent intent = new Intent();
                        intent.putExtra("urlRedirect", redirectUrl);
                        intent.putExtra("transactionId", transactionId);
                        // Returns RESULT_OK with the URL and transaction id, then closes this
                        // screen.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        MessageDialog messageDialog = new MessageDialog(BuyCardConfirmBankOtpPaymentActivity.this);
                        if (messageDialog.positiveButton != null) {
                            // The dialog's button is relabelled and made visible before the
                            // message is set.
                            messageDialog.positiveButton.setText("Bỏ qua");
                            messageDialog.positiveButton.setVisibility(View.VISIBLE);
                        }
                        messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        String strResCode = "Hệ thống đang bận, vui lòng thử lại!";
                        // The message is looked up by response code in walletMessages; unknown
                        // codes keep the fallback text.
                        if (ApiConstants.walletMessages.get(res.getResponseCode()) != null) {
                            strResCode = ApiConstants.walletMessages.get(res.getResponseCode());
                        }
                        messageDialog.setMessage(strResCode);
                        // Each outcome gets its own finish listener, each given this task: a
                        // rejected code here, unreadable JSON below, and an empty reply last.
                        messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BankOtpErrorFinishListener(this)));

                        messageDialog.show();
                    }
                } else {
                    // A reply arrived but could not be parsed into InitWithOtpResponse.
                    MessageDialog messageDialog = new MessageDialog(BuyCardConfirmBankOtpPaymentActivity.this);
                    messageDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BankOtpUnreadableFinishListener(this)));
                    messageDialog.show();
                }
            } else {
                // The reply was null or empty.
                MessageDialog messageDialog = new MessageDialog(BuyCardConfirmBankOtpPaymentActivity.this);
                messageDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BankOtpEmptyFinishListener(this)));
                messageDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            bankOtpTask = null;
            loadingDialog.dismiss();
        }

        /**
         * Only these four values are captured; amounts, order id, transaction id and bank are read
         * from activity fields when doInBackground runs.
         */
        public BankOtpTask(String cardNumber, String bankCode, String cardRef, String otp) {

            this.cardNumber = cardNumber;
            this.bankCode = bankCode;
            this.cardRef = cardRef;
            this.otp = otp;
        }
    }

    /**
     * Local-path submission for BUYCARD, VNTRIP and MYDATA: sends the prebuilt request through
     * TransactionService.initLocalWithOtp and handles the reply the way BankOtpTask does, but
     * parses it with Gson and checks errorCode.
     */
    public class LocalOtpTask extends AsyncTask<String, Void, String> {
        public final BuyCardConfirmBankOtpPaymentActivity activity = BuyCardConfirmBankOtpPaymentActivity.this;
        public InitLocalWithOtpRequestV2 initLocalWithOtpRequestV2;
        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {

            // Sends the request built in onPinEntered; parameters passed to execute() are ignored.
            String result = TransactionService.initLocalWithOtp(this.initLocalWithOtpRequestV2);
            Log.e("---OUTLocalWithOtp", String.valueOf(result));
            return result;

        }

        @Override
        public void onPostExecute(final String jsonResultData) {

            loadingDialog.dismiss();
            // A null or "" reply reaches the empty-reply dialog, as on the bank path.
            if (jsonResultData != null & !"".equalsIgnoreCase(jsonResultData)) {
                BaseResponse res = null;

                try {
                    Gson mapper = new Gson();
                    // The reply is parsed as InitLocalWithOtpResponseV2 but held as BaseResponse,
                    // so only BaseResponse getters are used; any exception leaves res null.
                    res = mapper.fromJson(jsonResultData, InitLocalWithOtpResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (res != null) {
                    if (res.getErrorCode().equalsIgnoreCase("00")) {
                        String token = "";
                        try {
                            // Same hash layout as the bank path but with no partner transaction
                            // id: "||" leaves that field empty, giving bank code, "", error code,
                            // transaction id and the decrypted value.
                            token = DeviceUtils.sha256Hex(
                                    bankCustom.getCode() + "||"
                                            + res.getErrorCode() + "|"
                                            + transactionId + "|"
                                            + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));
                        } catch (Exception e) {

                        }
                        // This URL has no partnerTransId parameter, unlike the bank path.
                        redirectUrl = PaymentHelper.newBuilderFrom("https://pay.example/paymentgw/otp_return?bank=")
                                .append(bankCustom.getCode())
                                .append("&status=")
                                .append(res.getErrorCode())
                                .append("&transID=")
                                .append(transactionId)
                                .append("&secureCode=")
                                .append(token)
                                .toString();
                        Intent intent = new Intent();
                        intent.putExtra("urlRedirect", redirectUrl);
                        // Besides the URL and transaction id, the result also returns
                        // paymentSelected and merchantOrderId.
                        intent.putExtra("paymentSelected", paymentSelected);
                        intent.putExtra("merchantOrderId", merchantOrderId);
                        intent.putExtra("transactionId", transactionId);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        MessageDialog messageDialog = new MessageDialog(BuyCardConfirmBankOtpPaymentActivity.this);
                        if (messageDialog.positiveButton != null) {
                            messageDialog.positiveButton.setText("Bỏ qua");
                            messageDialog.positiveButton.setVisibility(View.VISIBLE);
                        }
                        messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        String strResCode = "Hệ thống đang bận, vui lòng thử lại!";
                        if (ApiConstants.walletMessages.get(res.getErrorCode()) != null) {
                            strResCode = ApiConstants.walletMessages.get(res.getErrorCode());
                        }
                        messageDialog.setMessage(strResCode);
                        // Rejected codes get LocalOtpErrorFinishListener, given this task.
                        messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new LocalOtpErrorFinishListener(this)));

                        messageDialog.show();
                    }
                } else {
                    MessageDialog messageDialog = new MessageDialog(BuyCardConfirmBankOtpPaymentActivity.this);
                    messageDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    // A reply that could not be parsed gets LocalOtpUnreadableFinishListener.
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new LocalOtpUnreadableFinishListener(this)));
                    messageDialog.show();
                }
            } else {
                MessageDialog messageDialog = new MessageDialog(BuyCardConfirmBankOtpPaymentActivity.this);
                messageDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                // A null or empty reply gets LocalOtpEmptyFinishListener.
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new LocalOtpEmptyFinishListener(this)));
                messageDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // On cancel this clears bankOtpTask and dismisses the shared loading dialog.
            bankOtpTask = null;
            loadingDialog.dismiss();
        }

        /**
         * Keeps the request built by onPinEntered for doInBackground.
         */
        public LocalOtpTask(InitLocalWithOtpRequestV2 initLocalWithOtpRequestV2) {
            this.initLocalWithOtpRequestV2 = initLocalWithOtpRequestV2;
        }
    }
}
