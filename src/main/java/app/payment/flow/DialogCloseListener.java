/*
 * Callback for the generic error dialog; onAction does nothing.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;


public class DialogCloseListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
