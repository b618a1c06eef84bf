/*
 * On a dialog action, calls requireLogin(100, false) on the activity hosting the register task's
 * fragment. That activity must be a BaseActivity, or the cast fails.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class WaterRetryCallback implements ActionCallback {
    public final WaterRemindFragment.RegisterPackageTask parent;

    public WaterRetryCallback(WaterRemindFragment.RegisterPackageTask task) {
        parent = task;
    }

    @Override
    public void onAction() {
        BaseActivity callingActivity = (BaseActivity) parent.fragment.getActivity();
        callingActivity.requireLogin(100, false);
    }
}
