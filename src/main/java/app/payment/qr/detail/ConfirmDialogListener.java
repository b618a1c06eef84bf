package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;

/**
 * Implements onAction() with an empty body, so invoking it has no effect.
 */
public class ConfirmDialogListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
