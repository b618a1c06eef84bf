package app.bank.connect.handlers;

import app.dialog.callback.ActionCallback;

/**
 * Callback of the unlink confirmation's cancel button; onAction does nothing.
 */
public class UnlinkCancelListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
