/*
 * Callback that, when run, casts the activity of the check task's owning fragment to BaseActivity
 * and calls requireLogin(100, false) on it.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityRetryAction implements ActionCallback {

    public final BillInquiryFragment.CheckBillTask owner;

    public ActivityRetryAction(BillInquiryFragment.CheckBillTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        ((BaseActivity) owner.owner.getActivity()).requireLogin(100, false);
    }
}
