/*
 * Has the same login behaviour as the bill-check callback but is owned by a RegisterPackageTask.
 * The action reaches that task's fragment, casts its activity to BaseActivity and calls
 * requireLogin(100, false), so the fragment must still be attached.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


/**
 * Callback that sends the user back to login from the package setting screen.
 */
public class BillPaymentRegisterLoginCallback implements ActionCallback {
    public final BillPaymentFragment.RegisterPackageTask owner;

    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }

    public BillPaymentRegisterLoginCallback(BillPaymentFragment.RegisterPackageTask owner) {
        this.owner = owner;
    }
}
