/*
 * Dialog action callback that keeps a ConfirmOtpTask and, on action, calls finish on that task's
 * ActivityPaymentOtpBankConfirm activity, ending the screen.
 */
package app.payment.confirm;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpBankConfirm;

public class OtpBankFailureFinishCallback implements ActionCallback {
    public final ActivityPaymentOtpBankConfirm.ConfirmOtpTask owner;

    public OtpBankFailureFinishCallback(ActivityPaymentOtpBankConfirm.ConfirmOtpTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.activity.finish();
    }
}
