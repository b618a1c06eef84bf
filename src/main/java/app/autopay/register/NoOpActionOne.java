package app.autopay.register;

import app.dialog.callback.ActionCallback;


/**
 * No-operation action: does nothing.
 */
public class NoOpActionOne implements ActionCallback {
    /**
     * onAction() has no effect, so choosing this action leaves everything unchanged.
     */
    @Override
    public void onAction() {
        // Intentionally empty
    }
}
