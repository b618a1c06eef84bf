/*
 * ActionCallback that does nothing; the identification dialog's button receives it.
 */
package app.transfer.ui;

import app.dialog.callback.ActionCallback;


public class BanDialogNoOpListener implements ActionCallback {

    @Override
    public void onAction() {
    }
}
