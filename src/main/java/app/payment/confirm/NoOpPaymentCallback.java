package app.payment.confirm;

import app.dialog.callback.ActionCallback;

/**
 * Calling onAction() on this callback performs no action at all.
 */
public class NoOpPaymentCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
