/*
 * An ActionCallback whose onAction does nothing when it is invoked.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;


public class EmptyActionThree implements ActionCallback {

    public EmptyActionThree() {
    }

    @Override
    public void onAction() {
    }
}
