/*
 * Dialog action that dismisses the loading dialog of the fragment owning the given
 * VerifyBankAccountTask and does nothing else.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;


public class TriggerWidgetAction implements ActionCallback {
    public final BankAccountAddFragment.VerifyBankAccountTask owner;

    public TriggerWidgetAction(BankAccountAddFragment.VerifyBankAccountTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.outer.loadingDialog.dismiss();
    }
}
