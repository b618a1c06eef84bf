/*
 * Session-expired callback for the payment-tab history task. It casts the fragment's activity to
 * BaseActivity and calls requireLogin with 100 and false.
 */
package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class CheckBillSessionExpiredListener implements ActionCallback {
    public final Fragment fragment;

    public CheckBillSessionExpiredListener(BillPaymentTabHistoryFragment.CheckBillTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) fragment.getActivity()).requireLogin(100, false);
    }
}
