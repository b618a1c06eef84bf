/*
 * Supplies an ActionCallback whose click handler does nothing at all.
 */
package app.transfer.ui;

import app.dialog.callback.ActionCallback;


public class DialogDismissListener implements ActionCallback {

    @Override
    public void onClick() {
    }

}
