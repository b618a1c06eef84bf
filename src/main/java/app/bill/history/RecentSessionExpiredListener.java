/*
 * Action callback that keeps the RecentListTask's fragment and, when invoked, casts its activity
 * to BaseActivity and calls requireLogin(100, false). A host that is not a BaseActivity makes the
 * cast throw.
 */
package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class RecentSessionExpiredListener implements ActionCallback {
    public final Fragment fragment;

    public RecentSessionExpiredListener(BillPaymentTabHistoryFragment.RecentListTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        ((BaseActivity) fragment.getActivity()).requireLogin(100, false);
    }
}
