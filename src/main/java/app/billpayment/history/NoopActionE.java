package app.billpayment.history;

import app.dialog.callback.ActionCallback;


/**
 * Calling onAction() on this class performs no work at all.
 */
public class NoopActionE implements ActionCallback {
    @Override
    public void onAction() {
    }
}
