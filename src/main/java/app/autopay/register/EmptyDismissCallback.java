/*
 * ActionCallback with an empty execute(), set on the busy-message dialog.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;


public class EmptyDismissCallback implements ActionCallback {
    @Override
    public void execute() {
        // No action
    }
}
