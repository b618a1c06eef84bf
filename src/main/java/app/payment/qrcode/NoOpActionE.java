/*
 * Dialog callback whose onAction does nothing and which keeps no state.
 */
package app.payment.qrcode;

import app.dialog.callback.ActionCallback;


public class NoOpActionE implements ActionCallback {
    public NoOpActionE() {
    }

    @Override
    public void onAction() {
    }
}
