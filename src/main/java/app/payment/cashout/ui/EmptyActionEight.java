/*
 * An ActionCallback whose onAction does nothing when it is invoked.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;


public class EmptyActionEight implements ActionCallback {

    public EmptyActionEight() {
    }

    @Override
    public void onAction() {
    }
}
