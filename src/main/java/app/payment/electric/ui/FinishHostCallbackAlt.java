/*
 * Dialog action that finishes the activity hosting the CheckExistingAccountTask's fragment,
 * closing the whole screen, not just a dialog.
 */
package app.payment.electric.ui;

import app.payment.flow.BankAccountAddFragment;

import app.dialog.callback.ActionCallback;


public class FinishHostCallbackAlt implements ActionCallback {
    public final BankAccountAddFragment.CheckExistingAccountTask owner;

    @Override
    public void onAction() {
        owner.outer.getActivity().finish();
    }

    public FinishHostCallbackAlt(BankAccountAddFragment.CheckExistingAccountTask owner) {
        this.owner = owner;
    }
}
