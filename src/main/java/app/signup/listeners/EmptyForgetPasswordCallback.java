package app.signup.listeners;

import app.dialog.callback.ActionCallback;

/**
 * onAction() has no body, so invoking this callback has no effect.
 */
public class EmptyForgetPasswordCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
