/*
 * Callback for the dialog shown when handling the QR check throws; no action.
 */
package app.mytv.paymentsuccess;

import app.dialog.callback.ActionCallback;


public class ExceptionDialogAction implements ActionCallback {
    @Override
    public void onAction() {
        //do nothing
    }
}
