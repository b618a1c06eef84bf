package app.bill.history;

import app.dialog.callback.ActionCallback;


/**
 * Implementation of ActionCallback whose onAction() intentionally has no effect.
 */
public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {
        // Noop
    }
}
