/*
 * Implements ActionCallback with an empty onAccept, for dialog buttons that need no follow-up
 * action.
 */
package app.transaction.detail;

import app.dialog.callback.ActionCallback;

public class DialogAcceptCallback implements ActionCallback {
    @Override
    public void onAccept() {
    }
}
