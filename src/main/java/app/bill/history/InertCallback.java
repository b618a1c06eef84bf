package app.bill.history;

import app.dialog.callback.ActionCallback;


/**
 * Implementation of ActionCallback whose onAction() intentionally has no effect.
 */
public class InertCallback implements ActionCallback {
    @Override
    public void onAction() {
        // Noop
    }
}
