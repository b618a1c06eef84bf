/*
 * Action callback that asks the host activity of the owning package-registration task's fragment
 * to require login again.
 */
package app.bill.history;

import app.autopay.register.AutoPayRegisterFragment;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class RefreshActivityCallback implements ActionCallback {

    public final AutoPayRegisterFragment.RegisterPackageTask owner;

    /**
     * The host activity must be a BaseActivity, or the cast throws ClassCastException; 100 and
     * false go to requireLogin unchanged.
     */
    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }

    public RefreshActivityCallback(AutoPayRegisterFragment.RegisterPackageTask owner) {
        this.owner = owner;
    }

}
