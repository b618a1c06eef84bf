/*
 * Action callback whose onAction does nothing when it is triggered.
 */
package app.payment.bank;

import app.dialog.callback.ActionCallback;


public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
