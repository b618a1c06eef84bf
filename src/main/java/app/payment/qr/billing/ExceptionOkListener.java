/*
 * Implements ActionCallback with an empty onAction, so invoking it changes nothing.
 */
package app.payment.qr.billing;

import app.dialog.callback.ActionCallback;

public class ExceptionOkListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
