/*
 * Supplies an action callback whose onAction performs no work at all.
 */
package app.signup;

import app.dialog.callback.ActionCallback;

public class SkipAction implements ActionCallback {
    @Override
    public void onAction() {

    }
}
