/*
 * Empty ActionCallback: both constructors accept a CheckBillTask from either fragment but store
 * nothing from it.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class CheckBillCancelClick implements ActionCallback {
    public CheckBillCancelClick(BillInquiryFragment.CheckBillTask task) {
    }

    public CheckBillCancelClick(BillHistoryFragment.CheckBillTask task) {
    }

    @Override
    public void onAction() {
    }
}
