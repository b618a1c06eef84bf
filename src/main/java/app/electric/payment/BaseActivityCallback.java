/*
 * Action callback that asks the hosting activity to require a login, reaching that activity
 * through the fragment of the given register-package task.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class BaseActivityCallback implements ActionCallback {

    public final ElectricHistoryFragment.RegisterPackageTask holder;
    public BaseActivityCallback(final ElectricHistoryFragment.RegisterPackageTask task) {
        this.holder = task;
    }

    @Override
    public void onAction() {
        // The cast throws ClassCastException if the fragment is hosted by an activity that is not
        // a BaseActivity.
        BaseActivity activity = (BaseActivity)holder.fragment.getActivity();
        activity.requireLogin(100, false);
    }
}
