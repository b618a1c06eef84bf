/*
 * Dialog action that keeps the InitCardTask's owner fragment and, when chosen, presses back on its
 * activity.
 */
package app.payment.flight;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class InitCardBusyAction implements ActionCallback {
    public final Fragment fragment;

    public InitCardBusyAction(FlightPaymentFragment.InitCardTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
