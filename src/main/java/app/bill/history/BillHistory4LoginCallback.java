/*
 * Dialog action that casts the owner fragment's host activity to BaseActivity and calls
 * requireLogin(100, false); a host of any other type makes the cast throw.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class BillHistory4LoginCallback implements ActionCallback {
    public final InternetBillHistoryFragment.CheckBillTask task;

    public BillHistory4LoginCallback(InternetBillHistoryFragment.CheckBillTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        ((BaseActivity) task.owner.getActivity()).requireLogin(100, false);
    }
}
