/*
 * Action callback that captures the CheckBillTask's fragment and, when invoked, sends a back press
 * to that fragment's activity, which must still be non-null.
 */
package app.billing.autopay;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class AutoPayFailedCallback implements ActionCallback {
    public final Fragment fragment;

    public AutoPayFailedCallback(WaterRemindFragment.CheckBillTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
