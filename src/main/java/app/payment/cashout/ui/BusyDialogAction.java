/*
 * An ActionCallback with an empty onAction, for buttons that need no follow-up.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;

public class BusyDialogAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
