/*
 * Action callback that casts the register task fragment's host activity to BaseActivity and calls
 * requireLogin with 100 and false; that host must be a BaseActivity.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class HomeLoadingDismissCallback implements ActionCallback {
    public final BillIdFragment.RegisterAutoPayTask owner;

    public HomeLoadingDismissCallback(BillIdFragment.RegisterAutoPayTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
