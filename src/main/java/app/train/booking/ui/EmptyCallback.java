package app.train.booking.ui;

import app.dialog.callback.ActionCallback;


/**
 * Callback whose onAction() does nothing, for places that require one but need no follow-up action.
 */
public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
