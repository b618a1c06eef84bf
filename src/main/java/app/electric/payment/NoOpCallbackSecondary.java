package app.electric.payment;

import app.dialog.callback.ActionCallback;


/**
 * Implementation whose onAction() has an empty body, so calling it does nothing.
 */
public class NoOpCallbackSecondary implements ActionCallback {

    @Override
    public void onAction() {
        // No-op
    }
}
