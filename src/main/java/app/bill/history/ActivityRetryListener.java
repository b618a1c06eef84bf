/*
 * Dialog action callback that, on confirmation, makes the bill-check task's host activity ask for
 * login through BaseActivity.requireLogin with the same arguments as the other retry handlers.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityRetryListener implements ActionCallback {
    public final MytvBillInquiryFragment.CheckBillTask holder;

    public ActivityRetryListener(MytvBillInquiryFragment.CheckBillTask holder) {
        this.holder = holder;
    }

    public void onAction() {
        ((BaseActivity) holder.outer.getActivity()).requireLogin(100, false);
    }
}
