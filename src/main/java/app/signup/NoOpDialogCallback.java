/*
 * Dialog action that does nothing, for buttons that need a callback.
 */
package app.signup;

import app.dialog.callback.ActionCallback;


public class NoOpDialogCallback implements ActionCallback {
    public NoOpDialogCallback() {
    }

    @Override
    public void onAction() {
    }
}
