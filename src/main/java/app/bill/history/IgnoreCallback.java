package app.bill.history;

import app.dialog.callback.ActionCallback;


/**
 * Implementation of ActionCallback whose onAction() deliberately does nothing.
 */
public class IgnoreCallback implements ActionCallback {
    @Override
    public void onAction() {
        // Noop
    }
}
