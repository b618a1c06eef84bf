/*
 * onAction is empty, so pressing it leaves everything as it is.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;

public class RegisterBusyListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
