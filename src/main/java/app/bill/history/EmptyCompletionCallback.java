package app.bill.history;

import app.dialog.callback.ActionCallback;

/**
 * No-op ActionCallback; calling onAction() leaves everything unchanged.
 */
public class EmptyCompletionCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
