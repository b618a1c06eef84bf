/*
 * Dialog action that sends the user back one step through the activity of the VisaTokenTask's
 * owner fragment.
 */
package app.payment.flight;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class VisaTokenErrorAction implements ActionCallback {
    public final Fragment fragment;

    public VisaTokenErrorAction(FlightPaymentFragment.VisaTokenTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
