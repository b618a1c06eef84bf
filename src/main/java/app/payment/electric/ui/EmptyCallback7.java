package app.payment.electric.ui;

import app.dialog.callback.ActionCallback;


/**
 * Empty onAction() implementation; calling it has no effect.
 */
public class EmptyCallback7 implements ActionCallback {
    @Override
    public void onAction() {

    }
}
