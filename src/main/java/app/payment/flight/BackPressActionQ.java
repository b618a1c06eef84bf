/*
 * When this dialog action runs, it calls onBackPressed on the activity of the fragment that owns
 * the given debit task.
 */
package app.payment.flight;

import app.dialog.callback.ActionCallback;


public class BackPressActionQ implements ActionCallback {
    @Override
    public void onAction() {
        this.task.host.getActivity().onBackPressed();
    }

    public BackPressActionQ(FlightPaymentFragment.DebitTask taskIn) {
        this.task = taskIn;
    }

    public final FlightPaymentFragment.DebitTask task;
}
