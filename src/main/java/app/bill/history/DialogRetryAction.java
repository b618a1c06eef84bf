package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

import app.common.callback.ActionCallback;

/**
 * Login prompt for the autopay registration task; the host activity must be a BaseActivity.
 */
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
