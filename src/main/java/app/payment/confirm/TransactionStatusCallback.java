/*
 * Interprets the OTP confirmation status response for ActivityPaymentOtpConfirm. Error code 98
 * ends on the failure screen with the customer-care message. Code 05 keeps the user on the OTP
 * screen with a re-enter warning, and every other code ends on the failure screen with its mapped
 * message or the generic one. A null response or any exception also leads to the generic failure.
 */
package app.payment.confirm;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpConfirm;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.payment.checkout.PaymentCallback;

public class TransactionStatusCallback implements PaymentCallback {
    public final ActivityPaymentOtpConfirm activity;

    public void onStatusChecked(CheckTransactionStatusResponseV2 data) {
        try {
            if (data != null) {
                // A null error code throws here and is caught below, giving the generic system
                // error.
                if (data.getErrorCode().equalsIgnoreCase("98")) {
                    // The keyboard is hidden before leaving the OTP screen; the 05 and
                    // mapped-error branches skip this.
                    Utility.hideKeyboard(activity, activity.getCurrentFocus());
                    // confirm error
                    ActivityPaymentOtpConfirm.startResultFailure(
                            this.activity,
                            this.activity.getString(R.string.text_alert_cskh_error));
                } else {
                    // Only the wrong-OTP case keeps the activity open, so the user can enter the
                    // code again.
                    if (data.getErrorCode().equalsIgnoreCase("05")) {
                        this.activity.otpWarningText.setText("Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại.");
                        this.activity.otpWarningText.setVisibility(View.VISIBLE);
                    } else {
                        String messageError = ApiConstants.mainMessages.get(data.getErrorCode());
                        // Codes missing from ApiConstants.mainMessages get the generic system
                        // error text.
                        if (messageError == null) {
                            messageError = this.activity.getString(R.string.text_alert_system_error);
                        } else {
                            messageError = ApiConstants.mainMessages.get(data.getErrorCode());
                        }
                        // confirm error
                        ActivityPaymentOtpConfirm.startResultFailure(
                                this.activity,
                                messageError);
                    }
                }

            } else {
                Utility.hideKeyboard(activity, activity.getCurrentFocus());
                // confirm error
                ActivityPaymentOtpConfirm.startResultFailure(
                        this.activity,
                        this.activity.getString(R.string.text_alert_system_error));
            }

        } catch (Exception ex) {
            Utility.hideKeyboard(activity, activity.getCurrentFocus());
            // confirm error
            ActivityPaymentOtpConfirm.startResultFailure(
                    this.activity,
                    this.activity.getString(R.string.text_alert_system_error));
        }
    }

    public TransactionStatusCallback(ActivityPaymentOtpConfirm activity) {
        this.activity = activity;
    }
}
