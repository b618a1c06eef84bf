/*
 * Turns the result of a transaction status check into a reaction on the OTP confirmation activity.
 * Error code 05 keeps the user on the screen with a warning shown under the OTP entry. Every other
 * outcome, including error code 98, any other code, a null response or a thrown exception, hides
 * the keyboard and calls startResultFailure with a message chosen from the code.
 */
package app.payment.confirm;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpConfirm;
import com.brivinia.soft.vn.smartdealer.R;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.payment.checkout.CheckStatusTask.CheckCallback;

public class OtpConfirmStatusCallback implements CheckCallback {
    public final ActivityPaymentOtpConfirm activity;

    public OtpConfirmStatusCallback(ActivityPaymentOtpConfirm activity) {
        this.activity = activity;
    }

    /**
     * Codes are compared ignoring case; a null error code throws inside the try and ends in the
     * generic system error message.
     */
    public void handleStatusResponse(CheckTransactionStatusResponseV2 response) {
        try {
            if (response != null) {
                // "98" sends the user to customer care, "05" is a wrong OTP
                if (!response.getErrorCode().equalsIgnoreCase("98")) {
                    // Wrong OTP: only the warning text is set and made visible, so the user can
                    // retry without leaving the activity.
                    if (response.getErrorCode().equalsIgnoreCase("05")) {
                        activity.otpWarningText.setText("Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại.");
                        activity.otpWarningText.setVisibility(View.VISIBLE);
                    } else {
                        // The keyboard is hidden before leaving so it does not stay open over the
                        // next screen.
                        Utility.hideKeyboard(activity, activity.getCurrentFocus());
                        // The message is looked up in ApiConstants.mainMessages by error code; a
                        // code with no entry falls back to the generic system error string.
                        ActivityPaymentOtpConfirm.startResultFailure(activity,
                                ApiConstants.mainMessages.get(response.getErrorCode()) == null
                                        ? activity.getString(R.string.text_alert_system_error)
                                        : ApiConstants.mainMessages.get(response.getErrorCode()));
                    }
                } else {
                    Utility.hideKeyboard(activity, activity.getCurrentFocus());
                    // The 98 case uses its own fixed message and skips the mainMessages lookup.
                    ActivityPaymentOtpConfirm.startResultFailure(activity,
                            activity.getString(R.string.text_alert_cskh_error));
                }
            } else {
                // A null response is handled like a system error.
                Utility.hideKeyboard(activity, activity.getCurrentFocus());
                ActivityPaymentOtpConfirm.startResultFailure(activity,
                        activity.getString(R.string.text_alert_system_error));
            }
        } catch (Exception e) {
            // Any exception thrown above ends the same way as a null response.
            Utility.hideKeyboard(activity, activity.getCurrentFocus());
            ActivityPaymentOtpConfirm.startResultFailure(activity,
                    activity.getString(R.string.text_alert_system_error));
        }
    }
}
