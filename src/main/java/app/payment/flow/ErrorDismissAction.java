/*
 * Dialog button callback for bank-list error messages; its onAction does nothing.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;


public class ErrorDismissAction implements ActionCallback {
    @Override
    public void onAction() {

    }
}
