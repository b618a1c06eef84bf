package app.buycard.otp.finish;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;

/**
 * Ends the LocalOtpTask's activity on action; a null host or activity throws NullPointerException
 * here.
 */
public class OtpFinishListenerFive implements ActionCallback {

    public final BuyCardConfirmBankOtpPaymentActivity.LocalOtpTask host;

    public OtpFinishListenerFive(BuyCardConfirmBankOtpPaymentActivity.LocalOtpTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.activity.finish();
    }
}
