package app.topup.success;

import app.dialog.callback.ActionCallback;

/**
 * Callback of the top-up error dialog's button; onAction does nothing.
 */
public class VinaSelectListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
