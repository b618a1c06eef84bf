/*
 * Dialog action that finishes the activity hosting the AddBankAccountTask's fragment, closing the
 * whole screen, not just a dialog.
 */
package app.payment.electric.ui;

import app.payment.flow.BankAccountAddFragment;

import app.dialog.callback.ActionCallback;


public class FinishHostCallback implements ActionCallback {
    public final BankAccountAddFragment.AddBankAccountTask owner;

    @Override
    public void onAction() {
        owner.outer.getActivity().finish();
    }

    public FinishHostCallback(BankAccountAddFragment.AddBankAccountTask owner) {
        this.owner = owner;
    }
}
