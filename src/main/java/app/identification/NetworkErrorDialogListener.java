/*
 * Button callback for the email verification network error dialog; its onAction does nothing.
 */
package app.identification;

import app.dialog.callback.ActionCallback;


public class NetworkErrorDialogListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
