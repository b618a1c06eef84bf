/*
 * Handles the debit transaction response for ActivityPaymentOtpConfirm. On success, Gson parses
 * the response's data string into a DebitObject. A non-empty OTP id is stored on the activity for
 * the OTP step; otherwise the payment counts as complete and the result screen starts with the
 * activity's payment details. Null or unparsable data and every failure response end in
 * startResultFailure with a mapped or generic message, while onError shows the other-session
 * dialog.
 */
package app.payment.confirm;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpConfirm;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.payment.checkout.DiscountDebitTask.DiscountCallback;

public class TransactionCallback implements DiscountCallback {
    public final ActivityPaymentOtpConfirm activity;

    @Override
    public void onSuccess(CreateTransactionResponse data) {
        try {
            // If data.getData() is not valid DebitObject JSON, the exception goes to the outer
            // catch, which shows the generic system error.
            DebitObject debitObject = new Gson().fromJson(data.getData(), DebitObject.class);
            if (debitObject != null) {
                // A non-null, non-empty OTP id means another confirmation step is needed; only the
                // id is stored and no screen is started.
                if (debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                    PaymentLogger.log("FENBENO-DEV", Log.DEBUG, "OTP");
                    this.activity.otpId = debitObject.getOtpId();
                } else {
                    PaymentLogger.log("FENBENO-DEV", Log.DEBUG, "Thanh cong");
                    try {
                        Intent result_intent = new Intent(this.activity, ActivityPaymentResult.class);
                        // The debit's transaction id is set on the activity's topupSuccess object
                        // before that object goes into the intent.
                        this.activity.topupSuccess.setTransactionId(debitObject.getTransactionId());
                        result_intent.putExtra("paymentResult", true);
                        result_intent.putExtra("topupSuccess", this.activity.topupSuccess);
                        result_intent.putExtra("paymentType", this.activity.paymentType);
                        result_intent.putExtra("paymentResult", true);
                        result_intent.putExtra("sumAmountGiftCard", this.activity.sumAmountGiftCard);
                        result_intent.putExtra("paymentType", this.activity.paymentType);
                        result_intent.putExtra("qrContent", this.activity.qrContent);
                        // This path always sends an empty voucherCode.
                        result_intent.putExtra("voucherCode", "");
                        // check qr
                        result_intent.putExtra("checkQrRequest", this.activity.checkQrRequest);
                        result_intent.putExtra("checkQrCodeResponse", this.activity.checkQrCodeResponse);
                        // Clearing the task makes the result screen the only one left, so Back
                        // cannot reach the payment screens.
                        result_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        this.activity.startActivity(result_intent);
                    } catch (Exception exception) {
                        PaymentLogger.log("FENBENO-DEV", Log.DEBUG, "exception = " + exception.getMessage());
                    }
                }
            } else {
                ActivityPaymentOtpConfirm.startResultFailure(this.activity, this.activity.getString(R.string.text_alert_system_error));
            }
        } catch (Exception ex) {
            ActivityPaymentOtpConfirm.startResultFailure(this.activity, this.activity.getString(R.string.text_alert_system_error));
        }
    }

    @Override
    public void onFailure(CreateTransactionResponse data) {
        try {
            if (data != null) {
                // order error
                ActivityPaymentOtpConfirm.startResultFailure(
                        this.activity,
                        ApiConstants.mainMessages.get(data.getErrorCode()) == null ? this.activity.getString(R.string.text_alert_system_error)
                                : ApiConstants.mainMessages.get(data.getErrorCode()));
            } else {
                // order error
                ActivityPaymentOtpConfirm.startResultFailure(
                        this.activity,
                        this.activity.getString(R.string.text_alert_system_error));
            }
        } catch (Exception ex) {
            // order error
            ActivityPaymentOtpConfirm.startResultFailure(this.activity, this.activity.getString(R.string.text_alert_system_error));
        }
    }

    @Override
    public void onError(String error) {
        // Error strings go to the other-session dialog instead of the failure screen.
        Utility.showOtherSessionDialog(activity, error);
    }

    public TransactionCallback(ActivityPaymentOtpConfirm activity) {
        this.activity = activity;
    }
}
