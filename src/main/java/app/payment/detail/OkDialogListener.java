/*
 * Callback for the OK button of the error dialog; its action is empty.
 */
package app.payment.detail;

import app.dialog.callback.ActionCallback;

public class OkDialogListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
