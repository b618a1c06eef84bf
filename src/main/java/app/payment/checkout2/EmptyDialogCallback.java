package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


/**
 * No-op ActionCallback implementation for call sites that need a callback but no action.
 */
public class EmptyDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
