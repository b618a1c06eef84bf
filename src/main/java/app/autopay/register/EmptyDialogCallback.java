/*
 * ActionCallback whose execute() has no effect, for dialogs needing no follow-up.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;


public class EmptyDialogCallback implements ActionCallback {
    @Override
    public void execute() {
        // No action
    }
}
