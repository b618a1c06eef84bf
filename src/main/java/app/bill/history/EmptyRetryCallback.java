package app.bill.history;

import app.dialog.callback.ActionCallback;

/**
 * Another no-op ActionCallback whose onAction() has no effect.
 */
public class EmptyRetryCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
