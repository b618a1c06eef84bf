/*
 * Routes the dialog action to onBackPressed of the activity found through owner.fragment. The
 * lookup happens only when onAction runs, so the fragment must be attached then.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


/**
 * Sends a back press to the activity hosting the debit task's fragment.
 */
public class DebitPaymentNoResponseBackAction implements ActionCallback {

    public final PaymentDetailFragment.DebitPaymentTask owner;

    public DebitPaymentNoResponseBackAction(PaymentDetailFragment.DebitPaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
