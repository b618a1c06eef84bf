/*
 * Callback that, when run, casts the activity of the autopay registration task's fragment to
 * BaseActivity and calls requireLogin(100, false) on it.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class DialogRetryAction implements ActionCallback {

    public final RecentHistoryFragment.RegisterAutoPayTask owner;

    public DialogRetryAction(RecentHistoryFragment.RegisterAutoPayTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
