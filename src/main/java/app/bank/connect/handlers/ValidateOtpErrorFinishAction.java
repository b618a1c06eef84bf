/*
 * Dialog action for the validate-OTP error path: it calls finish() on the activity stored in the
 * validate task, so that field must be non-null when the action fires.
 */
package app.bank.connect.handlers;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityConnectBankOtp;


/**
 * Closes the OTP screen held by the validate task. No result is set here.
 */
public class ValidateOtpErrorFinishAction implements ActionCallback {
    private final ActivityConnectBankOtp.ValidateOtpTask otpHolder;

    public ValidateOtpErrorFinishAction(ActivityConnectBankOtp.ValidateOtpTask otpHolder) {
        this.otpHolder = otpHolder;
    }

    @Override
    public void onAction() {
        otpHolder.activity.finish();
    }
}
