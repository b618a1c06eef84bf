/*
 * ActionCallback that does nothing; the mapped-error dialog's button receives it.
 */
package app.transfer.ui;

import app.dialog.callback.ActionCallback;


public class ErrorNoOpListener implements ActionCallback {

    @Override
    public void onAction() {
    }
}
