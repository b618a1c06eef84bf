/*
 * Dialog action that sends the user back one step through the activity of the fragment behind the
 * given InitCardTask.
 */
package app.payment.detail;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class InitCardEmptyCallback implements ActionCallback {
    public final Fragment fragment;

    public InitCardEmptyCallback(PaymentDetailFragment.InitCardTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
