/*
 * Dialog callback whose accept step does nothing; it runs the skip button of the login prompt.
 */
package app.home.actions;

import app.dialog.callback.ActionCallback;

public class LoginDialogAction implements ActionCallback {
    @Override
    public void onAccept() {

    }
}
