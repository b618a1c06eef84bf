/*
 * No-op action for the invalid-password dialog's button; execute does nothing.
 */
package changepassword.ui;

import app.dialog.callback.ActionCallback;


public class PasswordInvalidCallback implements ActionCallback {
    @Override
    public void execute() {

    }
}
