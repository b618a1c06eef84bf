/*
 * Dialog action that leaves the OTP flow for ActivityHome, using the validate-OTP task's activity
 * as context. With NEW_TASK and CLEAR_TASK set, the existing task is cleared before home starts,
 * so Back no longer reaches the OTP screens.
 */
package app.bank.connect.handlers;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityConnectBankOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;


public class GoHomeFromOtpAction implements ActionCallback {
    private final ActivityConnectBankOtp.ValidateOtpTask otpHolder;

    public GoHomeFromOtpAction(ActivityConnectBankOtp.ValidateOtpTask otpHolder) {
        this.otpHolder = otpHolder;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(otpHolder.activity, ActivityHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        otpHolder.activity.startActivity(intent);
    }
}
