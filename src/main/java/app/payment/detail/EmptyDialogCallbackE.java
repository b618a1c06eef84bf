/*
 * Gives dialogs an action that does nothing when triggered.
 */
package app.payment.detail;

import app.dialog.callback.ActionCallback;


public class EmptyDialogCallbackE implements ActionCallback {
    @Override
    public void onAction() {
        //do nothing
    }
}
