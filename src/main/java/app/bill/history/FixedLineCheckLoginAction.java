/*
 * Action callback that asks the host activity of the owning CheckBillTask's fragment to require
 * login.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class FixedLineCheckLoginAction implements ActionCallback {

    /**
     * Final reference. Its fragment's activity is looked up when onAction runs, not at
     * construction.
     */
    public final FixedLineBillHistoryFragment.CheckBillTask owner;

    public FixedLineCheckLoginAction(FixedLineBillHistoryFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    /**
     * The host activity must be a BaseActivity, otherwise the cast throws. It then asks for login
     * with 100 and false.
     */
    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
