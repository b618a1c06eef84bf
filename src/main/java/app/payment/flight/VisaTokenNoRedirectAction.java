/*
 * Dialog action that sends the user back one step, using the activity of the fragment that owns
 * the given VisaTokenTask.
 */
package app.payment.flight;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class VisaTokenNoRedirectAction implements ActionCallback {
    public final Fragment fragment;

    public VisaTokenNoRedirectAction(FlightPaymentFragment.VisaTokenTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
