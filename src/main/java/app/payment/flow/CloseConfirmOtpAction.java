/*
 * Dialog action that finishes the OTP confirmation activity owning the given RegisterPaymentTask,
 * which closes that screen when the action runs.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;


public class CloseConfirmOtpAction implements ActionCallback {
    public final ConfirmOtpConnectBankActivity.RegisterPaymentTask owner;

    public CloseConfirmOtpAction(ConfirmOtpConnectBankActivity.RegisterPaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.outer.finish();
    }
}
