/*
 * Dialog action callback that, when the action fires, triggers a back press on the activity
 * hosting the owning CreateTransactionTask's fragment.
 */
package app.payment.confirm;

import app.dialog.callback.ActionCallback;

public class CreateTransactionBackCallback implements ActionCallback {
    public final PaymentConfirmFragment.CreateTransactionTask owner;

    public CreateTransactionBackCallback(PaymentConfirmFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
