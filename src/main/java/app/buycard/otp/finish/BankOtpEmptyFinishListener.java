/*
 * Dialog action that finishes the activity held by the BankOtpTask it was given.
 */
package app.buycard.otp.finish;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;

/**
 * Finishes the bank OTP task's activity; host is fixed at construction and never reassigned.
 */
public class BankOtpEmptyFinishListener implements ActionCallback {

    /**
     * Holding the task rather than the activity means the activity is read only when onAction
     * runs.
     */
    public final BuyCardConfirmBankOtpPaymentActivity.BankOtpTask host;

    public BankOtpEmptyFinishListener(BuyCardConfirmBankOtpPaymentActivity.BankOtpTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.activity.finish();
    }
}
