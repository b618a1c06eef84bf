/*
 * Turns the dialog action into onBackPressed on the activity behind owner.fragment. That activity
 * is fetched on each call, so the fragment must not be detached yet.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


/**
 * Sends a back press to the activity hosting the redirect task's fragment.
 */
public class PaymentRedirectNoDataBackAction implements ActionCallback {

    public final PaymentDetailFragment.PaymentRedirectTask owner;

    public PaymentRedirectNoDataBackAction(PaymentDetailFragment.PaymentRedirectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
