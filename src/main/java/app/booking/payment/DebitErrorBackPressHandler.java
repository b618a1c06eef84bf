/*
 * Dialog action that keeps one DebitTask. Through owner.owner, the task's fragment, it sends
 * onBackPressed() to that fragment's activity.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


/**
 * This dialog action acts as a back press on the debit task's host activity.
 */
public class DebitErrorBackPressHandler implements ActionCallback {
    public final BusPaymentDetailFragment.DebitTask owner;

    public DebitErrorBackPressHandler(BusPaymentDetailFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // This requires an attached fragment, since getActivity() is used with no null check.
        this.owner.owner.getActivity().onBackPressed();
    }
}
