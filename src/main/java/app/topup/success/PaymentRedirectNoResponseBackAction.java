/*
 * Presses back on the activity reached through owner.fragment once the action fires. The lookup is
 * done at call time, so the fragment has to be attached then.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


/**
 * Sends a back press to the activity that hosts the redirect task's fragment.
 */
public class PaymentRedirectNoResponseBackAction implements ActionCallback {

    public final PaymentDetailFragment.PaymentRedirectTask owner;

    public PaymentRedirectNoResponseBackAction(PaymentDetailFragment.PaymentRedirectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
