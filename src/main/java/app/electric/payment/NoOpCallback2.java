package app.electric.payment;

import app.dialog.callback.ActionCallback;


/**
 * Implementation whose onAction() has an empty body, so calling it does nothing.
 */
public class NoOpCallback2 implements ActionCallback {
    @Override
    public void onAction() {

    }
}
