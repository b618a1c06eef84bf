/*
 * Dialog callback whose accept step does nothing; it runs the OK button of the URL result dialog.
 */
package app.home.actions;

import app.dialog.callback.ActionCallback;

public class UrlDialogAction implements ActionCallback {
    @Override
    public void onAccept() {
    }
}
