/*
 * Dialog action that finishes the activity held by the LocalOtpTask it was given.
 */
package app.buycard.otp.finish;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;

/**
 * Finishes the local OTP task's activity; host is fixed at construction and never reassigned.
 */
public class LocalOtpEmptyFinishListener implements ActionCallback {

    /**
     * Holding the task rather than the activity means the activity is read only when onAction
     * runs.
     */
    public final BuyCardConfirmBankOtpPaymentActivity.LocalOtpTask host;

    public LocalOtpEmptyFinishListener(BuyCardConfirmBankOtpPaymentActivity.LocalOtpTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.activity.finish();
    }
}
