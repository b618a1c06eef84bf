/*
 * Dialog action with an empty onAction, used for CreateCardTask error-code dialogs.
 */
package app.payment.callbacks;

import app.dialog.callback.ActionCallback;


public class SkipDialogListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
