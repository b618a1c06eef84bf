/*
 * Routes the dialog action to a back press on owner.fragment's activity. Because the activity is
 * read only in onAction, the fragment must still be attached when it fires.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


/**
 * Triggers a back press on the activity of the redirect task's fragment.
 */
public class PaymentRedirectNoUrlBackAction implements ActionCallback {

    public final PaymentDetailFragment.PaymentRedirectTask owner;

    public PaymentRedirectNoUrlBackAction(PaymentDetailFragment.PaymentRedirectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
