/*
 * Its onAction has no body, so pressing it runs no further step.
 */
package app.autopay.recent;

import app.dialog.callback.ActionCallback;

public class RegisterBusyListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
