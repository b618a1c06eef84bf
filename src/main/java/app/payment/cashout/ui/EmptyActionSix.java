/*
 * An ActionCallback whose onAction does nothing when it is invoked.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;


public class EmptyActionSix implements ActionCallback {

    public EmptyActionSix() {
    }

    @Override
    public void onAction() {
    }
}
