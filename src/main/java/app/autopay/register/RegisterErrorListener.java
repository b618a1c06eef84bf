/*
 * Its onAction has no body, so the button adds no step of its own.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;

public class RegisterErrorListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
