/*
 * Dialog action callback whose onAction is empty, so invoking it does nothing.
 */
package app.payment.qr.billing;

import app.dialog.callback.ActionCallback;

public class RegisterFailOkListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
