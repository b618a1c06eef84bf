/*
 * Dialog callback whose accept step does nothing; it runs the skip button of the promotion login
 * prompt.
 */
package app.home.actions;

import app.dialog.callback.ActionCallback;

public class SkipDialogAction implements ActionCallback {
    @Override
    public void onAccept() {

    }
}
