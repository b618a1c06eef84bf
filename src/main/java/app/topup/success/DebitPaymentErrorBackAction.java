/*
 * Presses back on the activity of owner.fragment when the action fires. The activity is looked up
 * at call time, so the fragment must still be attached.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


/**
 * Triggers a back press on the activity of the debit task's fragment.
 */
public class DebitPaymentErrorBackAction implements ActionCallback {

    public final PaymentDetailFragment.DebitPaymentTask owner;

    public DebitPaymentErrorBackAction(PaymentDetailFragment.DebitPaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
