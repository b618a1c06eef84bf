/*
 * An ActionCallback whose onAction does nothing when it is invoked.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;


public class EmptyActionFour implements ActionCallback {


    public EmptyActionFour() {
    }

    @Override
    public void onAction() {
    }
}
