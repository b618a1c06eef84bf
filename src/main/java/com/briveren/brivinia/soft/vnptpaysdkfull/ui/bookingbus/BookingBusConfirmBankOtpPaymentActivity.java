/*
 * Takes the OTP the user types and submits it with the card payment, then hands a gateway return
 * URL back to the caller. onCreate reads the wallet bank, order id, transaction id and amounts
 * from the intent extras. Entering the full six-digit PIN starts OtpPaymentTask, which sends the
 * net amount and the card details. On response code "00" the task builds a signed redirect URL,
 * returns it as "urlRedirect" with RESULT_OK and finishes. Every other outcome shows a message
 * dialog instead. The task uses the activity's fields directly, so they must be set before a PIN
 * is entered.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus;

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
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.PaymentApiClient;
import app.booking.payment.ActivityFinishListener;
import app.util.PaymentHelper;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;

import vn.fenbeno.utils.HidingUtil;

/**
 * handle flow get OTP to input OTP payment
 */
public class BookingBusConfirmBankOtpPaymentActivity extends BaseActivity{
    public TextView otpDescription;
    public PinEntryEditText pinEntry;
    /**
     * This stays null if the extras are missing. Both onPinEntered and the task dereference it.
     */
    public WalletBankCustom walletBankCustom;
    public String merchantOrderId;
    public String otpValue;
    public String redirectUrl;
    /**
     * The amounts default to 0 and transactionId defaults to "" when their extras can't be read.
     * The submitted amount is then computed from those defaults.
     */
    public long sumAmount = 0L;
    public long discountAmount = 0L;
    public String transactionId = "";

    public static final String TAG5 = BookingBusConfirmBankOtpPaymentActivity.class.getName();

    /**
     * Holds the most recent task. onCancelled clears it.
     */
    public OtpPaymentTask otpTask = null;
    public LoadingDialog loader = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.signup_fragment_input_otp);

        // The loader is created here because OtpPaymentTask hides it on both completion and
        // cancellation.
        this.loader = new LoadingDialog(this);

        try {
            // A missing extras bundle throws here. The exception is only logged, which leaves
            // walletBankCustom and merchantOrderId null.
            walletBankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
            merchantOrderId = getIntent().getExtras().getString("merchantOrderId");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        try{
            // This block is separate from the one above, so a failure here keeps the wallet and
            // order id already read. Any exception is swallowed silently.
            transactionId = getIntent().getExtras().getString("transactionId");

            // The amounts are read with getInt and widened into the long fields.
            sumAmount = getIntent().getExtras().getInt("sumAmount");
            discountAmount = getIntent().getExtras().getInt("discountAmount");
        } catch (Exception ex) {
        }

        otpDescription = findViewById(R.id.tvOtpDes);
        otpDescription.setText(getResources().getString(R.string.input_otp_des) + "  ******");

        otpDescription.setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.backImg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pinEntry = findViewById(R.id.txt_pin_entry1);
        // The OTP is six characters long, and the listener fires once all six are entered.
        pinEntry.setMaxLength(6);
        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {

                @Override
                public void onPinEntered(CharSequence str) {
                    PaymentLogger.debug(TAG5, Log.DEBUG, " onPinEntered");
                    // Every completed entry starts a new task and replaces the otpTask reference.
                    // Earlier tasks are not cancelled here.
                    otpValue = str.toString();

                    // The card number is passed for both the masked and the full card arguments,
                    // and the bank code comes from the wallet's code.
                    otpTask = new OtpPaymentTask(walletBankCustom.getCardNumber(),
                            walletBankCustom.getCode(),
                            walletBankCustom.getCardNumber(), otpValue);
                    otpTask.execute();
                }
            });
        }
    }//onCreate

    @Override
    public void onResume() {
        super.onResume();
    }//onResume

    /**
     * task handle submit OTP payment
     */
    public class OtpPaymentTask extends AsyncTask<String, Void, String> {
        /**
         * Submits the OTP for the current order and turns the reply into a redirect result or an
         * error dialog.
         */
        public final BookingBusConfirmBankOtpPaymentActivity activity = BookingBusConfirmBankOtpPaymentActivity.this;
        public final String maskedCardNumber;
        public final String bankCode;
        public final String cardNumber;
        public final String otpCode;

        public OtpPaymentTask(String maskedCardNumber, String bankCode, String cardNumber, String otpCode) {
            this.maskedCardNumber = maskedCardNumber;
            this.bankCode = bankCode;
            this.cardNumber = cardNumber;
            this.otpCode = otpCode;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            // The amount is sent as a decimal string of the total minus the discount. For example,
            // 150000 − 20000 gives "130000".
            String out = "" + (sumAmount - discountAmount);

            // The wallet code and bankCode are both taken from walletBankCustom.getCode(), and one
            // argument is always sent as "".
            String responseStr = PaymentApiClient.initLocalWithOtp(out, merchantOrderId,
                    transactionId, walletBankCustom.getCode(), maskedCardNumber,
                    "", bankCode, cardNumber, otpCode);
            Log.e("---OUTLocalWithOtp", String.valueOf(responseStr));
            return responseStr;

        }

        @Override
        public void onCancelled() {
            // Clearing the reference lets a later PIN entry start a fresh task.
            otpTask = null;
            loader.hideLoading();
        }

        @Override
        public void onPostExecute(String result) {
            loader.hideLoading();
            boolean check = true;
            // A null or empty reply skips parsing and goes straight to the generic busy dialog at
            // the end.
            check &= result != null;
            check &= !"".equalsIgnoreCase(result);
            if (check) {
                ObjectMapper mapper = new ObjectMapper();
                InitWithOtpResponse response = null;
                try {
                    // A parse failure is only logged, and the null response leads to the busy
                    // dialog.
                    response = mapper.readValue(result, InitWithOtpResponse.class);
                } catch (IOException ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }

                if (response != null) {
                    // Only response code "00" produces a redirect. Every other code shows a
                    // message.
                    if (response.getResponseCode().equalsIgnoreCase("00")) {
                        String secureCode = "";
                        try {
                            // secureCode is the SHA-256 hex of the bank code, the partner
                            // transaction id, the response code, the transaction id and a key from
                            // HidingUtil, joined with "|". If any step throws, it stays "" and the
                            // URL is still built.
                            secureCode = DeviceUtils.sha256Hex(walletBankCustom.getCode() + "|" + response.getPartnerTransId() + "|" + response.getResponseCode() + "|" + transactionId + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));
                        } catch (Exception ex) {
                        }
                        // The query parameters are appended in this order: bank, partnerTransId,
                        // status, transID, then secureCode. The caller receives the whole string
                        // under "urlRedirect".
                        redirectUrl = PaymentHelper.appendAllThree(PaymentHelper.newBuilderFrom("https://pay-gateway.example/paymentgw/otp_return?bank=").append(walletBankCustom.getCode()).append("&partnerTransId=").append(response.getPartnerTransId()).append("&status=").append(response.getResponseCode()).append("&transID="),transactionId, "&secureCode=", secureCode);
                        Intent intent = new Intent();

                        intent.putExtra("urlRedirect", redirectUrl);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {//check responseCode

                        MessageDialog messageDialog = new MessageDialog(BookingBusConfirmBankOtpPaymentActivity.this);

                        if(messageDialog.btNext != null) {
                            messageDialog.btNext.setText("Bỏ qua");
                            messageDialog.btNext.setVisibility(View.VISIBLE);
                        }

                        messageDialog.setTitleDialog(getString(com.telviren.idg.sdk.R.string.app_name));
                        // The message is looked up in ApiConstants.walletMessages by response
                        // code. Codes without an entry fall back to the generic busy text.
                        messageDialog.setContentDialog(
                                ApiConstants.walletMessages.get(response.getResponseCode()) != null ?
                                        ApiConstants.walletMessages.get(response.getResponseCode())
                                        : "Hệ thống đang bận, vui lòng thử lại!");


                        // The button handler wraps the dialog and an ActivityFinishListener built
                        // on this task.
                        messageDialog.btNext.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActivityFinishListener(this)));
                        messageDialog.showDialog();


                    }//end else (responseCode -"00")

                } else {//check inquire Response



                    // A parse failure or empty body lands here with the generic busy message and
                    // an OK button.
                    MessageDialog messageDialog = new MessageDialog(BookingBusConfirmBankOtpPaymentActivity.this);
                    messageDialog.showBtNext(getString(R.string.dialog_ok_button));
                    messageDialog.setTitleDialog(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setContentDialog("Hệ thống đang bận, vui lòng thử lại!");


                    messageDialog.btNext.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActivityFinishListener(this)));
                    messageDialog.showDialog();

                }//end else
            } else {//end if result not null

                // This branch covers a null or empty reply string.
                MessageDialog messageDialog = new MessageDialog(BookingBusConfirmBankOtpPaymentActivity.this);
                messageDialog.showBtNext(getString(R.string.dialog_ok_button));
                messageDialog.setTitleDialog(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setContentDialog("Hệ thống đang bận, vui lòng thử lại!");


                messageDialog.btNext.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActivityFinishListener(this)));
                messageDialog.showDialog();
            }
        }
    }//OtpPaymentTask end
}
