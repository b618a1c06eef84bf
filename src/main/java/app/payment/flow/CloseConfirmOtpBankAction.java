/*
 * Dialog action that finishes the OTP confirmation activity owning the given ConnectBankTask,
 * which closes that screen when the action runs.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;


public class CloseConfirmOtpBankAction implements ActionCallback {
    public final ConfirmOtpConnectBankActivity.ConnectBankTask owner;

    public CloseConfirmOtpBankAction(ConfirmOtpConnectBankActivity.ConnectBankTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.outer.finish();
    }
}
