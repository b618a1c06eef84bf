package app.payment.flight;

import app.dialog.callback.ActionCallback;

/**
 * Dialog action with no effect, for buttons that need no follow-up.
 */
public class NoOpCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
