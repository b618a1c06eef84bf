/*
 * Dialog action that finishes the activity of the InitCardTask's owner, closing that whole screen
 * instead of stepping back one level.
 */
package app.payment.flight;

import app.dialog.callback.ActionCallback;

public class FinishActivityCallback implements ActionCallback {
    public final FlightPaymentFragment.InitCardTask task;

    public FinishActivityCallback(FlightPaymentFragment.InitCardTask initLocalCardTask) {
        this.task = initLocalCardTask;
    }

    @Override
    public void onAction() {
        this.task.owner.getActivity().finish();
    }
}
