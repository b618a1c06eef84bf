/*
 * Dialog action that closes the activity held by the BankOtpTask passed to its constructor.
 */
package app.buycard.otp.finish;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;

/**
 * Ends the BankOtpTask's activity on action; a null host or activity throws NullPointerException
 * here.
 */
public class BankOtpUnreadableFinishListener implements ActionCallback {

    /**
     * The task is stored rather than its activity, so the activity field is read at action time,
     * not at construction.
     */
    public final BuyCardConfirmBankOtpPaymentActivity.BankOtpTask host;

    public BankOtpUnreadableFinishListener(BuyCardConfirmBankOtpPaymentActivity.BankOtpTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.activity.finish();
    }
}
