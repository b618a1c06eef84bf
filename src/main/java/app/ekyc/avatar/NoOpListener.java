/*
 * Implements ActionCallback with an empty onAction, for dialog buttons needing no action.
 */
package app.ekyc.avatar;

import app.dialog.callback.ActionCallback;

public class NoOpListener implements ActionCallback {
    @Override
    public void onAction() {
        return;
    }

}
