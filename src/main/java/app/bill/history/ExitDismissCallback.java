/*
 * Keeps the fragment from a FixedLineBillHistoryFragment.RegisterAutoPayTask and presses back on
 * its activity when the action runs; the registration task uses it after session-expiry replies.
 */
package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class ExitDismissCallback implements ActionCallback {
    public final Fragment fragment;

    public ExitDismissCallback(FixedLineBillHistoryFragment.RegisterAutoPayTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
