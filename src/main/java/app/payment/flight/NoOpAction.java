package app.payment.flight;

import app.dialog.callback.ActionCallback;

/**
 * A blank action.
 */
public class NoOpAction implements ActionCallback {

    /**
     * Used where a dialog button needs no follow-up action.
     */
    @Override
    public void onAction() {
        // nothing to do
    }
}
