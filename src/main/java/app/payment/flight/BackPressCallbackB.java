package app.payment.flight;

import app.dialog.callback.ActionCallback;

/**
 * Dialog action that backs out of the screen whose fragment started the transaction task.
 */
public class BackPressCallbackB implements ActionCallback {
    public final FlightPaymentFragment.CreateTransactionTask task;

    public BackPressCallbackB(FlightPaymentFragment.CreateTransactionTask createTransactionTask) {
        this.task = createTransactionTask;
    }

    @Override
    public void onAction() {
        // this$0 is the fragment that owns the task, so this goes back on that fragment's
        // activity.
        this.task.this$0.getActivity().onBackPressed();
    }
}
