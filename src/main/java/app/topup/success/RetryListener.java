/*
 * Empty action for the offline dialog's OK button; does nothing.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


public class RetryListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
