/*
 * Action callback that does nothing, for dialog buttons needing no follow-up.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


public class DismissCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
