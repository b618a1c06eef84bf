/*
 * Delivers a back press to the activity behind owner.fragment when the dialog action fires. That
 * fragment must still have an activity at that moment, since it is read on each call.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


/**
 * Sends a back press to the activity hosting the transaction-creating task's fragment.
 */
public class CreateTransactionNoResponseBackAction implements ActionCallback {

    public final PaymentDetailFragment.CreateTransactionTask owner;

    public CreateTransactionNoResponseBackAction(PaymentDetailFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
