/*
 * Dialog action callback holding a ConfirmOtpTask; when the action fires it finishes that task's
 * activity, closing the ActivityPaymentOtpBankConfirm screen.
 */
package app.payment.confirm;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpBankConfirm;

public class OtpBankAlertFinishCallback implements ActionCallback {
    public final ActivityPaymentOtpBankConfirm.ConfirmOtpTask owner;

    public OtpBankAlertFinishCallback(ActivityPaymentOtpBankConfirm.ConfirmOtpTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.activity.finish();
    }
}
