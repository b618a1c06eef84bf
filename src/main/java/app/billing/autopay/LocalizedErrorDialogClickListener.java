/*
 * Action callback that captures the RecentRemindTask's fragment and, when invoked, sends a back
 * press to that fragment's activity, which must still be non-null.
 */
package app.billing.autopay;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class LocalizedErrorDialogClickListener implements ActionCallback {
    public final Fragment fragment;

    public LocalizedErrorDialogClickListener(WaterRemindFragment.RecentRemindTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
