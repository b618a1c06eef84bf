package app.payment.electric.ui;

import app.dialog.callback.ActionCallback;


/**
 * This onAction() implementation does nothing and keeps no state.
 */
public class EmptyCallback1 implements ActionCallback {
    @Override
    public void onAction() {

    }
}
