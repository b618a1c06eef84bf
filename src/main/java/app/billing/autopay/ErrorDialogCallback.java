/*
 * Dialog action for the remind bill-check task that asks the host activity to require login,
 * passing 100 and false. The host must be a BaseActivity or the cast throws.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class ErrorDialogCallback implements ActionCallback {
    public final WaterRemindFragment.CheckBillTask owner;

    public ErrorDialogCallback(WaterRemindFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
