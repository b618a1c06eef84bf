/*
 * Dialog action callback that triggers a back press on the activity hosting the payment fragment
 * of the given CreateTransactionTask.
 */
package app.mydata;

import app.dialog.callback.ActionCallback;


public class DebitBackListener implements ActionCallback {
    public final PaymentDetailFragment.CreateTransactionTask owner;
    public DebitBackListener(PaymentDetailFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.paymentFragment.getActivity().onBackPressed();
    }
}
