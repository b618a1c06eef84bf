package app.billpayment.history;

import app.dialog.callback.ActionCallback;


/**
 * Its onAction() does nothing, so using it never changes state.
 */
public class NoopActionG implements ActionCallback {
    @Override
    public void onAction() {
    }
}
