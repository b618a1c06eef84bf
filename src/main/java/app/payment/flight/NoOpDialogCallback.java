/*
 * A dialog action that does nothing, for buttons that need no follow-up.
 */
package app.payment.flight;

import app.dialog.callback.ActionCallback;


public class NoOpDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
