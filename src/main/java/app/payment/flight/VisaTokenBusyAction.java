/*
 * Dialog action that keeps the VisaTokenTask's owner fragment and, when chosen, presses back on
 * its activity.
 */
package app.payment.flight;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class VisaTokenBusyAction implements ActionCallback {
    public final Fragment fragment;

    public VisaTokenBusyAction(FlightPaymentFragment.VisaTokenTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
