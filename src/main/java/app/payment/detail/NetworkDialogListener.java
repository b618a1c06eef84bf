/*
 * Callback for the no-network dialog; its action does nothing.
 */
package app.payment.detail;

import app.dialog.callback.ActionCallback;

public class NetworkDialogListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
