package app.payment.electric.ui;

import app.dialog.callback.ActionCallback;


/**
 * Empty onAction() implementation with no fields and no side effects.
 */
public class EmptyCallback2 implements ActionCallback {
    @Override
    public void onAction() {

    }
}
