/*
 * Dialog action callback that, when invoked, makes the TransactionTask fragment's host activity
 * handle a back press.
 */
package app.payment.confirm;

import app.dialog.callback.ActionCallback;

public class TransactionFailureBackCallback implements ActionCallback {
    public final PaymentConfirmFragment.TransactionTask owner;

    public TransactionFailureBackCallback(PaymentConfirmFragment.TransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
