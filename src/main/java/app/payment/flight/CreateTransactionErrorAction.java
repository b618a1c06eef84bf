/*
 * Dialog action that sends the user back one step through the activity of the fragment hosting the
 * given CreateOrderTask.
 */
package app.payment.flight;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class CreateTransactionErrorAction implements ActionCallback {
    public final Fragment fragment;

    public CreateTransactionErrorAction(FlightPaymentFragment.CreateOrderTask task) {
        this.fragment = task.host;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
