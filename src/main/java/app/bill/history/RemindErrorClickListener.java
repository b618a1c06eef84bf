/*
 * Action callback that captures the RemindTask's owner fragment and, when invoked, sends a back
 * press to its activity, which must still be non-null.
 */
package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class RemindErrorClickListener implements ActionCallback {
    public final Fragment fragment;

    public RemindErrorClickListener(RemindFragment.RemindTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
