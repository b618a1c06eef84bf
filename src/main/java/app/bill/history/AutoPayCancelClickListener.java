/*
 * Takes a postpaid check task but keeps nothing from it; onAction has no effect.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class AutoPayCancelClickListener implements ActionCallback {
    public AutoPayCancelClickListener(PostpaidInquireFragment.CheckBillTask task) {
    }

    @Override
    public void onAction() {
    }
}
