package app.payment.flow;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;

import app.dialog.ActionCallback;

/**
 * Dialog action that closes the OTP confirmation activity owning the given registration task.
 */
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
