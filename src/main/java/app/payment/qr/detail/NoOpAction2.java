/*
 * Implements ActionCallback with an empty onAction, so invoking it has no effect.
 */
package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


public class NoOpAction2 implements ActionCallback {

    @Override
    public void onAction() {
    }
}
