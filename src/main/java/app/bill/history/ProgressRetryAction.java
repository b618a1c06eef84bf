/*
 * Callback that, when run, casts the activity of the bill-id check task's fragment to BaseActivity
 * and calls requireLogin(100, false) on it.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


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
