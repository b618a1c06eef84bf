/*
 * An ActionCallback whose onAction does nothing when it is invoked.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;


public class EmptyActionOne implements ActionCallback {

    public EmptyActionOne() {
    }

    @Override
    public void onAction() {
    }
}
