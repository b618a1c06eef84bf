/*
 * Dialog action callback with an empty onAction, so invoking it does nothing.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;

public class RemindBusyClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
