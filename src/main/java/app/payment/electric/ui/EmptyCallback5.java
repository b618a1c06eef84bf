package app.payment.electric.ui;

import app.dialog.callback.ActionCallback;


/**
 * This onAction() has an empty body and keeps no state.
 */
public class EmptyCallback5 implements ActionCallback {
    @Override
    public void onAction() {

    }
}
