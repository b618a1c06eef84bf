/*
 * Action callback with an empty body, for dialogs that need no response.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;

public class NoOpAction4 implements ActionCallback {

    @Override
    public void onAction() {
        // No operation
    }
}
