/*
 * Supplies an action callback whose onAction does nothing when invoked.
 */
package app.signup;

import app.dialog.callback.ActionCallback;

public class ConfirmAction implements ActionCallback {
    @Override
    public void onAction() {

    }
}
