/*
 * ActionCallback that does nothing; the busy dialog shown for a missing result receives it.
 */
package app.transfer.ui;

import app.dialog.callback.ActionCallback;


public class SystemBusyNoOpListener implements ActionCallback {

    @Override
    public void onAction() {
    }
}
