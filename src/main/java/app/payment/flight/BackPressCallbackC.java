package app.payment.flight;

import app.dialog.callback.ActionCallback;

/**
 * Dialog action that backs out of the screen whose fragment started the transaction task.
 */
public class BackPressCallbackC implements ActionCallback {
    public final FlightPaymentFragment.CreateOrderTask task;

    public BackPressCallbackC(FlightPaymentFragment.CreateOrderTask createTransactionTask) {
        this.task = createTransactionTask;
    }

    @Override
    public void onAction() {
        // task.host is the fragment that owns the task, so this goes back on that fragment's
        // activity.
        this.task.host.getActivity().onBackPressed();
    }
}
