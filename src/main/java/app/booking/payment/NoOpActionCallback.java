package app.booking.payment;

import app.dialog.callback.ActionCallback;


/**
 * Implements ActionCallback with an empty onAction(), for buttons needing no action.
 */
public class NoOpActionCallback implements ActionCallback {
    @Override
    public void onAction() {
        /* no-op */
    }
}
