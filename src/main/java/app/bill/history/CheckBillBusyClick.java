/*
 * Implements ActionCallback with an empty onAction, so invoking it does nothing.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class CheckBillBusyClick implements ActionCallback {
    @Override
    public void onAction() {
    }
}
