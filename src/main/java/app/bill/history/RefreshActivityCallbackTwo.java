/*
 * Action callback that asks the host activity of the owning auto-pay setting task's fragment to
 * require login again.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class RefreshActivityCallbackTwo implements ActionCallback {
    public final AutoPaySettingFragment.RegisterAutoPayTask owner;

    /**
     * The host activity must be a BaseActivity, or the cast throws ClassCastException; the
     * arguments go to requireLogin unchanged.
     */
    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);

    }

    public RefreshActivityCallbackTwo(AutoPaySettingFragment.RegisterAutoPayTask owner) {
        this.owner = owner;
    }
}
