/*
 * Gives the busy dialog an action with no effect, so choosing it runs nothing beyond what the
 * dialog does itself.
 */
package app.transfer.ui;

import app.dialog.callback.ActionCallback;

/**
 * Callback of the system-busy dialog on the prepaid card lookup; onAction does nothing.
 */
public class PrepaidCardBusyCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
