/*
 * Supplies an ActionCallback whose onAction body is empty, doing nothing.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;

public class ConnectBankFailedAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
