/*
 * Session-expired callback for either inquiry or history tasks. Both constructors keep the task's
 * owner fragment, and onAction casts its activity to BaseActivity and calls requireLogin(100,
 * false).
 */
package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class CheckBillSessionExpiredClick implements ActionCallback {
    public final Fragment fragment;

    public CheckBillSessionExpiredClick(BillInquiryFragment.CheckBillTask task) {
        this.fragment = task.owner;
    }

    public CheckBillSessionExpiredClick(BillHistoryFragment.CheckBillTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) fragment.getActivity()).requireLogin(100, false);
    }
}
