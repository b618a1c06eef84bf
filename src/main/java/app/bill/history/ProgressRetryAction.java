package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

import app.common.callback.ActionCallback;

/**
 * Login prompt for the bill id check task; the host activity must be a BaseActivity.
 */
public class ProgressRetryAction implements ActionCallback {

    public final BillIdFragment.CheckBillTask owner;

    public ProgressRetryAction(BillIdFragment.CheckBillTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
