package app.billpayment.history;

import app.dialog.callback.ActionCallback;


/**
 * Empty onAction() implementation; calling it changes no state at all.
 */
public class NoopActionC implements ActionCallback {
    @Override
    public void onAction() {
    }
}
