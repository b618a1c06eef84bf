package app.bank.connect.handlers;

import app.dialog.callback.ActionCallback;

/**
 * Callback of the system-busy dialog; onAction does nothing.
 */
public class SystemBusyDialogListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
