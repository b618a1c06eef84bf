package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;

/**
 * No-op callback for places that must pass one but need no action, such as a dialog button that
 * needs no follow-up action.
 */
public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {
        // Empty implementation
    }
}
