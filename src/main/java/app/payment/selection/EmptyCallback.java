package app.payment.selection;

import app.dialog.callback.ActionCallback;


/**
 * No-op ActionCallback for callers that need no reaction at all.
 */
public class EmptyCallback implements ActionCallback {
    public EmptyCallback() {
    }

    @Override
    public void onAction() {
    }
}
