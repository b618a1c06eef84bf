/*
 * Action callback that calls requireLogin(100, false) on the owning task's fragment's activity,
 * which must be a BaseActivity or the cast throws.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class ReturnToHomeCallback implements ActionCallback {
    public final CheckBillTask owner;

    public ReturnToHomeCallback(CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
