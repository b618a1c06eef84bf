/*
 * An ActionCallback whose onAction does nothing when it is invoked.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;


public class EmptyActionSeven implements ActionCallback {

    public EmptyActionSeven() {
    }

    @Override
    public void onAction() {
    }
}
