/*
 * Implements ActionCallback with an empty onClick, so confirming does nothing.
 */
package app.transfer.ui;

import app.dialog.callback.ActionCallback;


public class DialogOkListener implements ActionCallback {

    @Override
    public void onClick() {
    }

}
