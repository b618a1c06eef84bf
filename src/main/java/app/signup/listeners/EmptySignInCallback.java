package app.signup.listeners;

import app.dialog.callback.ActionCallback;

/**
 * Invoking onAction() on this callback does nothing, since it is empty.
 */
public class EmptySignInCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
