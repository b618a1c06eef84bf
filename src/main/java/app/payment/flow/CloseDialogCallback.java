/*
 * Dialog callback that finishes the activity held by a ConnectBankTask, so acting on the dialog
 * also closes that screen. The task is kept, and its activity is read only when the callback runs.
 */
package app.payment.flow;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;

import app.dialog.callback.ActionCallback;

public class CloseDialogCallback implements ActionCallback {
    public final ConfirmOtpConnectBankActivity.ConnectBankTask holder;

    public CloseDialogCallback(ConfirmOtpConnectBankActivity.ConnectBankTask holder) {
        this.holder = holder;
    }

    @Override
    public void onAction() {
        holder.activity.finish();
    }
}
