/*
 * No-op action for the duplicate-password dialog's button; execute does nothing.
 */
package changepassword.ui;

import app.dialog.callback.ActionCallback;


public class PasswordDuplicateCallback implements ActionCallback {
    @Override
    public void execute() {

    }
}
