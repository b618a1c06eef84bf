/*
 * Callback for the failed QR check dialog's button; it does nothing.
 */
package app.mytv.paymentsuccess;

import app.dialog.callback.ActionCallback;


public class ErrorDialogAction implements ActionCallback {
    @Override
    public void onAction() {
        //do nothing
    }
}
