/*
 * Dialog action callback that finishes the ConfirmOtpTask's activity when triggered, so dismissing
 * the dialog also closes the ActivityPaymentOtpBankConfirm screen.
 */
package app.payment.confirm;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpBankConfirm;

public class OtpBankErrorFinishCallback implements ActionCallback {
    public final ActivityPaymentOtpBankConfirm.ConfirmOtpTask owner;

    public OtpBankErrorFinishCallback(ActivityPaymentOtpBankConfirm.ConfirmOtpTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.activity.finish();
    }
}
