/*
 * Dialog action callback with an empty onAction, so invoking it does nothing.
 */
package app.bill.reminder;

import app.dialog.callback.ActionCallback;

public class ElectricNoResponseClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
