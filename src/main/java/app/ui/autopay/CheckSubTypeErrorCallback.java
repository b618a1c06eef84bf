package app.ui.autopay;

import app.dialog.callback.ActionCallback;

/**
 * Callback of the check-subscriber error dialog; onAction does nothing.
 */
public class CheckSubTypeErrorCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
