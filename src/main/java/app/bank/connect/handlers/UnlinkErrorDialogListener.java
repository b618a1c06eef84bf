package app.bank.connect.handlers;

import app.dialog.callback.ActionCallback;

/**
 * Callback of the unlink-error dialog; onAction does nothing.
 */
public class UnlinkErrorDialogListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
