/*
 * Dialog action callback with an empty onAction, so invoking it has no effect.
 */
package app.payment.qr.billing;

import app.dialog.callback.ActionCallback;

public class NotFoundCloseListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
