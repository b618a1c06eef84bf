/*
 * Error action of the receiver-list load: the same as pressing back on the fragment's activity.
 */
package app.autopay.register;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class ReceiverErrorListener implements ActionCallback {
    public final Fragment fragment;

    public ReceiverErrorListener(AutoPayListFragment.ReceiverListTask task) {
        // Only the fragment is kept; it must still have an activity when the button is pressed.
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
