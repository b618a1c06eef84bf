/*
 * Dialog action that goes to the home screen through AppUtils.launchHome, passing the OTP
 * confirmation activity that owns the given ConnectBankTask.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;

import app.util2.AppUtils;


public class OtpActivityHelperAction implements ActionCallback {
    public final ConfirmOtpConnectBankActivity.ConnectBankTask owner;

    public OtpActivityHelperAction(ConfirmOtpConnectBankActivity.ConnectBankTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        AppUtils.launchHome(this.owner.outer);
    }
}
