package app.payment.flow;

import widget.dialog.listener.ActionCallback;

/**
 * Action callback that does nothing, for dialog buttons needing no further behaviour.
 */
public class NoOpCallback implements ActionCallback {
    @Override
    public void onAction() {
        // no-op
    }
}
