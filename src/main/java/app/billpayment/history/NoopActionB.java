package app.billpayment.history;

import app.dialog.callback.ActionCallback;


/**
 * Invoking onAction() here does nothing; the method body is empty.
 */
public class NoopActionB implements ActionCallback {
    @Override
    public void onAction() {
    }
}
