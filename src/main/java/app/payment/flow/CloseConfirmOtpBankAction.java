package app.payment.flow;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;

import app.dialog.ActionCallback;

/**
 * Dialog action that closes the OTP confirmation activity owning the given bank connection task.
 */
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
