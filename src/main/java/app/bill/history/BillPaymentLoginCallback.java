/*
 * Turns a session-expired prompt during a bill check into a login request. The action takes the
 * owner task's fragment, casts its activity to BaseActivity and calls requireLogin(100, false), so
 * the fragment must still be attached.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

/**
 * Expired session during BillPaymentFragment's bill check: asks the host to log in again.
 */
public class BillPaymentLoginCallback implements ActionCallback {
    public final BillPaymentFragment.CheckBillTask owner;

    public BillPaymentLoginCallback(BillPaymentFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
