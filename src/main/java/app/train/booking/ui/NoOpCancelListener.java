package app.train.booking.ui;

import app.dialog.callback.ActionCallback;

/**
 * onAction() has an empty body, so calling it has no effect.
 */
public class NoOpCancelListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
