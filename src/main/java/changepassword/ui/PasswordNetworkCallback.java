/*
 * No-op action for the no-network dialog's button; execute does nothing.
 */
package changepassword.ui;

import app.dialog.callback.ActionCallback;


public class PasswordNetworkCallback implements ActionCallback {
    @Override
    public void execute() {

    }
}
