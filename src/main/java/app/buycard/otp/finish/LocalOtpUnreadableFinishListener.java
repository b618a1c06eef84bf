/*
 * Dialog action that closes the activity held by the LocalOtpTask passed to its constructor.
 */
package app.buycard.otp.finish;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;

/**
 * Ends the LocalOtpTask's activity on action; a null host or activity throws NullPointerException
 * here.
 */
public class LocalOtpUnreadableFinishListener implements ActionCallback {

    /**
     * The task is stored rather than its activity, so the activity field is read at action time,
     * not at construction time.
     */
    public final BuyCardConfirmBankOtpPaymentActivity.LocalOtpTask host;

    public LocalOtpUnreadableFinishListener(BuyCardConfirmBankOtpPaymentActivity.LocalOtpTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.activity.finish();
    }
}
