/*
 * Receives the outcome of a debit request made from the OTP confirmation activity and routes the
 * user from it. On success the response data is parsed with Gson into a DebitObject. A non-empty
 * OTP id is stored on the activity. Otherwise the transaction id is written into the activity's
 * topupSuccess and the payment result activity starts in a fresh task. Failures and parse problems
 * go to startResultFailure with a mapped or generic message, while onError shows the other-session
 * dialog with the message it was given.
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
import app.payment.checkout.DebitTask.DebitCallback;

public class OtpConfirmTransactionCallback implements DebitCallback {
    public final ActivityPaymentOtpConfirm activity;

    public OtpConfirmTransactionCallback(ActivityPaymentOtpConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CreateTransactionResponse response) {
        try {
            Gson gson = new Gson();
            // Malformed JSON makes Gson throw, which the outer catch turns into the generic system
            // error.
            DebitObject debit = gson.fromJson(response.getData(), DebitObject.class);

            // Gson returns null for null or empty input, so a missing data payload ends here with
            // the system error message instead of failing later.
            if (debit == null) {
                ActivityPaymentOtpConfirm.startResultFailure(activity,
                        activity.getString(R.string.text_alert_system_error));
                return;
            }

            // An OTP id means the transaction still waits for OTP confirmation
            if (debit.getOtpId() != null && !debit.getOtpId().equalsIgnoreCase("")) {
                PaymentLogger.log("WALLETSDK-DEV", Log.DEBUG, "OTP");
                // On this branch the activity's otpId field is the only state changed and no
                // screen is started.
                activity.otpId = debit.getOtpId();
            } else {
                PaymentLogger.log("WALLETSDK-DEV", Log.DEBUG, "Thanh cong");
                // Inner try: an error while building or starting the result screen is only logged,
                // so the user stays on the OTP screen and no failure screen appears.
                try {
                    Intent result = new Intent(activity, ActivityPaymentResult.class);
                    // The transaction id is written into the activity's topupSuccess object before
                    // that object is attached to the intent, so the result screen gets it.
                    activity.topupSuccess.setTransactionId(debit.getTransactionId());
                    result.putExtra("paymentResult", true);

                    result.putExtra("topupSuccess", activity.topupSuccess);
                    result.putExtra("paymentType", activity.paymentType);
                    result.putExtra("paymentResult", true);
                    result.putExtra("sumAmountGiftCard", activity.sumAmountGiftCard);
                    result.putExtra("paymentType", activity.paymentType);
                    result.putExtra("qrContent", activity.qrContent);
                    result.putExtra("voucherCode", "");
                    result.putExtra("checkQrRequest", activity.checkQrRequest);
                    result.putExtra("checkQrCodeResponse", activity.checkQrCodeResponse);
                    // NEW_TASK together with CLEAR_TASK clears the existing task first, so going
                    // back from the result screen cannot return to the OTP or earlier payment
                    // screens.
                    result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(result);
                } catch (Exception e) {
                    PaymentLogger.log("WALLETSDK-DEV", Log.DEBUG, "exception = " + e.getMessage());
                }
            }
        } catch (Exception e) {
            // Outer catch: parse errors or a null response end on the failure screen with the
            // generic system error.
            ActivityPaymentOtpConfirm.startResultFailure(activity,
                    activity.getString(R.string.text_alert_system_error));
        }
    }

    @Override
    public void onError(String message) {
        // Errors reported through onError show Utility's other-session dialog with the given
        // message and do not open the failure screen.
        Utility.showOtherSessionDialog(this.activity, message);
    }

    @Override
    public void onFailure(CreateTransactionResponse response) {
        // A failure with a response looks up its error code in ApiConstants.mainMessages; a code
        // without an entry, or a null response, uses the generic system error text.
        try {
            if (response != null) {
                ActivityPaymentOtpConfirm.startResultFailure(activity,
                        ApiConstants.mainMessages.get(response.getErrorCode()) == null
                                ? activity.getString(R.string.text_alert_system_error)
                                : ApiConstants.mainMessages.get(response.getErrorCode()));
            } else {
                ActivityPaymentOtpConfirm.startResultFailure(activity,
                        activity.getString(R.string.text_alert_system_error));
            }
        } catch (Exception e) {
            // Any exception during the lookup falls back to the same generic message.
            ActivityPaymentOtpConfirm.startResultFailure(activity,
                    activity.getString(R.string.text_alert_system_error));
        }
    }
}
