package app.payment.electric.ui;

import app.dialog.callback.ActionCallback;


/**
 * onAction() is empty here, so calling it changes nothing.
 */
public class EmptyCallback3 implements ActionCallback {
    @Override
    public void onAction() {

    }
}
