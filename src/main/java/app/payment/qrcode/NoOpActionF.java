/*
 * Action callback with no fields and an empty onAction method.
 */
package app.payment.qrcode;

import app.dialog.callback.ActionCallback;


public class NoOpActionF implements ActionCallback {
    public NoOpActionF() {
    }

    @Override
    public void onAction() {
    }
}
