package app.billpayment.history;

import app.dialog.callback.ActionCallback;


/**
 * No-op implementation: the onAction() body contains no statements at all.
 */
public class NoopActionF implements ActionCallback {
    @Override
    public void onAction() {
    }
}
