/*
 * Dialog action that ends the OTP activity reached through the register-online task's activity
 * field, so that field must be non-null whenever the action runs.
 */
package app.bank.connect.handlers;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityConnectBankOtp;


/**
 * Closes the OTP screen held by the register-online task without setting a result.
 */
public class RegisterOnlineSuccessFinishCallback implements ActionCallback {
    private final ActivityConnectBankOtp.RegisterOnlineTask otpStateHolder;

    public RegisterOnlineSuccessFinishCallback(ActivityConnectBankOtp.RegisterOnlineTask otpStateHolder) {
        this.otpStateHolder = otpStateHolder;
    }

    @Override
    public void onAction() {
        otpStateHolder.activity.finish();
    }
}
