/*
 * Dialog action that ends the screen of one BankOtpTask by finishing the activity stored on that
 * task.
 */
package app.buycard.otp.finish;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;

/**
 * Closes the activity of its BankOtpTask when fired; host and host.activity must be non-null.
 */
public class BankOtpErrorFinishListener implements ActionCallback {

    /**
     * The task is kept, not its activity, so the activity field is looked up only when onAction
     * runs.
     */
    public final BuyCardConfirmBankOtpPaymentActivity.BankOtpTask host;

    public BankOtpErrorFinishListener(BuyCardConfirmBankOtpPaymentActivity.BankOtpTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.activity.finish();
    }
}
