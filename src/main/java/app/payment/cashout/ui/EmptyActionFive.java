/*
 * An ActionCallback whose onAction does nothing when it is invoked.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;


public class EmptyActionFive implements ActionCallback {

    public EmptyActionFive() {
    }

    @Override
    public void onAction() {
    }
}
