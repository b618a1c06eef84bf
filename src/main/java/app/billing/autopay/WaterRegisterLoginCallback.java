/*
 * Action callback that holds a WaterInquireFragment RegisterPackageTask. When invoked, it looks up
 * the task's fragment and asks that fragment's activity to require login with the arguments 100
 * and false.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


/**
 * Routes to requireLogin; the fragment's activity must be a BaseActivity, or the cast fails.
 */
public class WaterRegisterLoginCallback implements ActionCallback {
    /**
     * The fragment is read from the task on each invocation, so it must be attached at that
     * moment.
     */
    public final WaterInquireFragment.RegisterPackageTask owner;

    public WaterRegisterLoginCallback(WaterInquireFragment.RegisterPackageTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
