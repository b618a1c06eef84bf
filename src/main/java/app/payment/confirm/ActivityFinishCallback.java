/*
 * Dialog action callback that finishes the activity hosting the owning InitCardTask's fragment
 * when the action fires.
 */
package app.payment.confirm;

import app.dialog.callback.ActionCallback;

public class ActivityFinishCallback implements ActionCallback {
    public final PaymentConfirmFragment.InitCardTask owner;

    public ActivityFinishCallback(PaymentConfirmFragment.InitCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().finish();
    }
}
