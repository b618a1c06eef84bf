/*
 * Dialog action callback that triggers a back press on the activity hosting the owning
 * TransactionTask's fragment when its action fires.
 */
package app.payment.confirm;

import app.dialog.callback.ActionCallback;

public class TransactionErrorBackCallback implements ActionCallback {
    public final PaymentConfirmFragment.TransactionTask owner;

    public TransactionErrorBackCallback(PaymentConfirmFragment.TransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
