/*
 * An ActionCallback whose onAction does nothing when it is invoked.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;


public class EmptyActionTwo implements ActionCallback {

    public EmptyActionTwo() {
    }

    @Override
    public void onAction() {
    }
}
