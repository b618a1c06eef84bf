/*
 * Action callback with an empty onAction, so invoking it has no effect.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class MissingBillAmountAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
