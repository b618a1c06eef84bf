package app.billpayment.history;

import app.dialog.callback.ActionCallback;


/**
 * onAction() is empty, so this action has no observable effect.
 */
public class NoopActionD implements ActionCallback {
    @Override
    public void onAction() {
    }
}
