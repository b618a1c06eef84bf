/*
 * Turns a dialog action into a back press on the activity behind owner.fragment. The fragment must
 * still be attached when onAction runs, since its activity is fetched only then.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


/**
 * Triggers a back press on the activity of the transaction-creating task's fragment.
 */
public class CreateTransactionErrorBackAction implements ActionCallback {

    public final PaymentDetailFragment.CreateTransactionTask owner;

    public CreateTransactionErrorBackAction(PaymentDetailFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
