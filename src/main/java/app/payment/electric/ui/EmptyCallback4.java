package app.payment.electric.ui;

import app.dialog.callback.ActionCallback;


/**
 * No-op onAction() implementation that carries no state.
 */
public class EmptyCallback4 implements ActionCallback {
    @Override
    public void onAction() {

    }
}
