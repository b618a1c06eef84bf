package app.billpayment.history;

import app.dialog.callback.ActionCallback;


/**
 * onAction() has an empty body, so calling it has no effect.
 */
public class NoopActionA implements ActionCallback {
    @Override
    public void onAction() {
    }
}
