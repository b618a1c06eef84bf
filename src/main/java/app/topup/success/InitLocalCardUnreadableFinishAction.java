/*
 * Calls finish on the activity reached through owner.fragment, closing it outright rather than
 * pressing back. The activity is read only when onAction runs, so the fragment must be attached
 * then.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


/**
 * Finishes the activity that hosts the InitLocalCardTask's fragment.
 */
public class InitLocalCardUnreadableFinishAction implements ActionCallback {

    public final PaymentDetailFragment.InitLocalCardTask owner;

    public InitLocalCardUnreadableFinishAction(PaymentDetailFragment.InitLocalCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().finish();
    }
}
