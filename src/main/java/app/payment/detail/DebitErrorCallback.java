/*
 * Dialog action that sends the user back one step through the activity of the fragment behind the
 * given DebitTask.
 */
package app.payment.detail;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class DebitErrorCallback implements ActionCallback {
    public final Fragment fragment;

    public DebitErrorCallback(PaymentDetailFragment.DebitTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
