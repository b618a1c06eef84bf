/*
 * Sends a back press to the activity of owner.fragment when the dialog action fires. The activity
 * is read at that moment, so the fragment must still be attached.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


/**
 * Triggers a back press on the activity that hosts the redirect task's fragment.
 */
public class PaymentRedirectErrorBackAction implements ActionCallback {

    public final PaymentDetailFragment.PaymentRedirectTask owner;

    public PaymentRedirectErrorBackAction(PaymentDetailFragment.PaymentRedirectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
