/*
 * Dialog button callback for the unsupported-bank message; its onAction does nothing.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;


public class BankNotSupportedDismissAction implements ActionCallback {
    @Override
    public void onAction() {

    }
}
