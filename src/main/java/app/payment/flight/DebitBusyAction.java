/*
 * Dialog action that keeps the DebitTask's host fragment and, when chosen, presses back on its
 * activity.
 */
package app.payment.flight;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class DebitBusyAction implements ActionCallback {
    public final Fragment fragment;

    public DebitBusyAction(FlightPaymentFragment.DebitTask task) {
        this.fragment = task.host;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
