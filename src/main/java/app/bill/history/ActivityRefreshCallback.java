/*
 * Action callback that makes the activity behind the check-bill task's owner call
 * requireLogin(100, false). The cast means that activity must be a BaseActivity.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class ActivityRefreshCallback implements ActionCallback {
    public final BillHistoryFragment.CheckBillTask outerRef;

    public ActivityRefreshCallback(BillHistoryFragment.CheckBillTask outerRef) {
        this.outerRef = outerRef;
    }

    @Override
    public void onAction() {
        ((BaseActivity) outerRef.owner.getActivity()).requireLogin(100, false);
    }
}
