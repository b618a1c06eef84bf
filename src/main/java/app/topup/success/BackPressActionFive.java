package app.topup.success;

import app.dialog.callback.ActionCallback;


/**
 * Triggers a back press on the activity of the redirect task's fragment.
 */
public class BackPressActionFive implements ActionCallback {

    public final PaymentDetailFragment.PaymentRedirectTask owner;

    public BackPressActionFive(PaymentDetailFragment.PaymentRedirectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
