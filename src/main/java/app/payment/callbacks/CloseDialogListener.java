/*
 * Dialog action with an empty onAction, used by CreateCardTask failure dialogs.
 */
package app.payment.callbacks;

import app.dialog.callback.ActionCallback;


public class CloseDialogListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
