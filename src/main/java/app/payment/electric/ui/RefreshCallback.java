/*
 * Dialog action that only hides the verify task's fragment loading dialog; it reloads nothing and
 * leaves the fragment open.
 */
package app.payment.electric.ui;

import app.payment.flow.BankAccountAddFragment;

import app.dialog.callback.ActionCallback;


public class RefreshCallback implements ActionCallback {
    public final BankAccountAddFragment.VerifyBankAccountTask owner;

    @Override
    public void onAction() {
        owner.outer.loadingDialog.hide();
    }

    public RefreshCallback(BankAccountAddFragment.VerifyBankAccountTask owner) {
        this.owner = owner;
    }
}
