/*
 * Empty ActionCallback: the constructor takes a BillInquireFragment.CheckBillTask but keeps
 * nothing from it.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class CheckBillCancelListener implements ActionCallback {
    public CheckBillCancelListener(BillInquireFragment.CheckBillTask task) {
    }

    @Override
    public void onAction() {
    }
}
