/*
 * Confirm callback with no action; the validation error dialog's OK button uses it.
 */
package app.mydata.ui;

import app.dialog.callback.ActionCallback;


public class SimpleDialogCallback implements ActionCallback {
    @Override
    public void onConfirm() {
    }
}
