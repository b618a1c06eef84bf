/*
 * Action callback whose onAction does nothing, for dialogs that only need closing.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;


public class NoOpConfirmCallback implements ActionCallback {

    @Override
    public void onAction() {
    }
}
