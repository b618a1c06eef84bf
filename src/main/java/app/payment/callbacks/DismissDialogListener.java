/*
 * Dialog action with an empty onAction, used by the CardInfoTask failure dialog.
 */
package app.payment.callbacks;

import app.dialog.callback.ActionCallback;


public class DismissDialogListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
