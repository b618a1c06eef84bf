/*
 * Dialog callback whose accept step does nothing; it runs the skip button of the identity prompt.
 */
package app.home.actions;

import app.dialog.callback.ActionCallback;

public class SignupDialogAction implements ActionCallback {
    @Override
    public void onAccept() {

    }
}
