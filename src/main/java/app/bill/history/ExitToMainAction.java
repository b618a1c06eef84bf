/*
 * When the action fires, the check-bill task's fragment activity is cast to BaseActivity and given
 * requireLogin(100, false); any other host type throws ClassCastException.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class ExitToMainAction implements ActionCallback {

    public final InquireFragment.CheckBillTask owner;

    public ExitToMainAction(InquireFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
