package app.payment.flow;

import app.ui.dialog.callback.ActionCallback;

/**
 * Action that does nothing, for dialog buttons needing no follow-up.
 */
public class NoOpConfirmCallback implements ActionCallback {

    @Override
    public void onAction() {
    }
}
