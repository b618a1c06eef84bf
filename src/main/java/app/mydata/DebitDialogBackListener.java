/*
 * Dialog action callback that, like DebitBackListener, triggers a back press on the activity
 * hosting the CreateTransactionTask's payment fragment.
 */
package app.mydata;

import app.dialog.callback.ActionCallback;


public class DebitDialogBackListener implements ActionCallback {
    public final PaymentDetailFragment.CreateTransactionTask owner;
    public DebitDialogBackListener(PaymentDetailFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.paymentFragment.getActivity().onBackPressed();
    }
}
