/*
 * Action callback that does nothing, for the unsupported payment type dialog's button.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


public class UnsupportedPaymentCallback implements ActionCallback {

    @Override
    public void onAction() {
    }
}
