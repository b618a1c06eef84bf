/*
 * When this dialog action runs, it calls onBackPressed on the activity of the fragment that owns
 * the given create-order task.
 */
package app.payment.flight;

import app.dialog.callback.ActionCallback;


public class BackPressActionS implements ActionCallback {

    @Override
    public void onAction() {
        this.task.host.getActivity().onBackPressed();
    }

    public BackPressActionS(FlightPaymentFragment.CreateOrderTask taskIn) {
        this.task = taskIn;
    }

    public final FlightPaymentFragment.CreateOrderTask task;
}
