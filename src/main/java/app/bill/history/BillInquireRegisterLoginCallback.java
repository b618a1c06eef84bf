/*
 * Action from BillInquireFragment's package registration task; it calls requireLogin(100, false)
 * on the host, which must be a BaseActivity or the cast throws.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


/**
 * Callback that sends the user back to login from the package register screen.
 */
public class BillInquireRegisterLoginCallback implements ActionCallback {
    public final BillInquireFragment.RegisterPackageTask owner;

    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }

    public BillInquireRegisterLoginCallback(BillInquireFragment.RegisterPackageTask owner) {
        this.owner = owner;
    }
}
