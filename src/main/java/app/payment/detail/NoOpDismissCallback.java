/*
 * Empty action callback, so a dialog button given it only closes the dialog.
 */
package app.payment.detail;

import app.dialog.callback.ActionCallback;

public class NoOpDismissCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
