/*
 * Dialog callback that performs no work when its onAction fires.
 */
package app.payment.qrcode;

import app.dialog.callback.ActionCallback;


public class NoOpActionC implements ActionCallback {
    public NoOpActionC() {
    }

    @Override
    public void onAction() {
    }
}
