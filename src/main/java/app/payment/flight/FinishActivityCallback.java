package app.payment.flight;

import app.dialog.callback.ActionCallback;

/**
 * Dialog action that finishes the whole host activity rather than going back one step.
 */
public class FinishActivityCallback implements ActionCallback {
    public final FlightPaymentFragment.InitLocalCardTask task;

    public FinishActivityCallback(FlightPaymentFragment.InitLocalCardTask initLocalCardTask) {
        this.task = initLocalCardTask;
    }

    @Override
    public void onAction() {
        this.task.this$0.getActivity().finish();
    }
}
