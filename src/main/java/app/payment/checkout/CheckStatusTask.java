/*
 * Runs an OTP-confirmed merchant debit off the UI thread and routes the reply back to the OTP
 * confirmation screen. onPreExecute shows a LoadingDialog, doInBackground sends the stored request
 * through WalletService.coreAppDebitMerchantWithOtp, and onPostExecute dismisses the dialog before
 * branching on the reply's error code. The callback is declared as the empty CheckCallback but is
 * cast to OtpConfirmStatusCallback, whose activity field supplies the payment data copied into the
 * result screen's Intent.
 */
package app.payment.checkout;

import app.dialog.LoadingDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpConfirm;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.payment.confirm.OtpConfirmStatusCallback;
import wallet.api.WalletService;

import com.google.gson.Gson;

/**
 * Sends the OTP-confirmed debit and opens the payment result screen on success.
 */
public class CheckStatusTask extends AsyncTask<String, Void, CheckTransactionStatusResponseV2> {

    public final CoreAppDebitRequestWithOtp request;
    public Context context;
    public LoadingDialog loader;
    public CheckCallback callback;

    public CheckStatusTask(CoreAppDebitRequestWithOtp request, Context context, CheckCallback callback) {
        this.request = request;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the dialog is showing for the whole
        // request; onPostExecute and onCancelled both dismiss it.
        loader = new LoadingDialog(context);
        loader.show();
    }

    /**
     * The execute arguments are ignored; the request field is the only input.
     */
    @Override
    public CheckTransactionStatusResponseV2 doInBackground(String... args) {
        WalletService walletService = new WalletService();
        CheckTransactionStatusResponseV2 result = walletService.coreAppDebitMerchantWithOtp(request);
        return result;
    }

    @Override
    public void onPostExecute(CheckTransactionStatusResponseV2 response) {
        loader.dismiss();
        if (callback == null) return;
        if (response != null) {
            // Codes 111, 112 and 900 skip result handling and show the session dialog on the OTP
            // screen, passing the code along.
            if ("111".equals(response.getErrorCode()) || "112".equals(response.getErrorCode()) ||
                    "900".equals(response.getErrorCode())) {
                String errorCode = response.getErrorCode();
                Utility.showOtherSessionDialog(((OtpConfirmStatusCallback) callback).activity, errorCode);
            } else {
                // Only 00 opens the result screen; every other code, and a null response, goes to
                // handleStatusResponse.
                if ("00".equals(response.getErrorCode())) {
                    OtpConfirmStatusCallback statusCallback = (OtpConfirmStatusCallback) callback;
                    try {
                        Activity activity = statusCallback.activity;
                        Utility.hideKeyboard(activity, activity.getCurrentFocus());
                        // responseData is JSON, and the parsed DebitObject only supplies the
                        // transaction id stored on the activity's topupSuccess before that object
                        // is put in the Intent; a parse failure or a null object throws into the
                        // catch below.
                        DebitObject debitObject = new Gson().fromJson(response.getResponseData(), DebitObject.class);
                        PaymentLogger.log("PAYSDK-DEV", Log.DEBUG, "Thanh cong");
                        Intent intent = new Intent(statusCallback.activity, ActivityPaymentResult.class);
                        statusCallback.activity.topupSuccess.setTransactionId(debitObject.getTransactionId());
                        intent.putExtra("paymentResult", true);
                        intent.putExtra("topupSuccess", statusCallback.activity.topupSuccess);
                        intent.putExtra("paymentType", statusCallback.activity.paymentType);
                        intent.putExtra("paymentResult", true);
                        intent.putExtra("sumAmountGiftCard", statusCallback.activity.sumAmountGiftCard);
                        intent.putExtra("paymentType", "QRCODE_TYPE1");
                        intent.putExtra("qrContent", statusCallback.activity.qrContent);
                        intent.putExtra("voucherCode", "");
                        intent.putExtra("checkQrRequest", statusCallback.activity.checkQrRequest);
                        intent.putExtra("checkQrCodeResponse", statusCallback.activity.checkQrCodeResponse);
                        // NEW_TASK together with CLEAR_TASK finishes the activities already in the
                        // task, so the result screen becomes its root and Back does not return to
                        // the OTP screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        statusCallback.activity.startActivity(intent);
                    } catch (Exception e) {
                        ActivityPaymentOtpConfirm activity = statusCallback.activity;
                        ActivityPaymentOtpConfirm.startResultFailure(activity, activity.getString(R.string.text_alert_system_error));
                    }
                } else
                    ((OtpConfirmStatusCallback) callback).handleStatusResponse(response);
            }
        } else {
            ((OtpConfirmStatusCallback) callback).handleStatusResponse(null);
        }
    }

    /**
     * onPostExecute is not called after cancellation, so the loader is closed here instead.
     */
    @Override
    public void onCancelled() {
        loader.dismiss();
    }

    /**
     * Declares no methods; any instance passed in must be an OtpConfirmStatusCallback, because
     * every path in onPostExecute with a non-null callback casts to it.
     */
    public interface CheckCallback {

    }
}
