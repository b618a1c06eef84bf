package app.ui.autopay;

import app.dialog.callback.ActionCallback;

/**
 * Callback of the check-subscriber busy dialog; onAction does nothing.
 */
public class CheckSubTypeBusyCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
