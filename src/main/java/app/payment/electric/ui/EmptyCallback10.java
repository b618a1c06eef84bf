package app.payment.electric.ui;

import app.dialog.callback.ActionCallback;


/**
 * This onAction() is a no-op and holds no references.
 */
public class EmptyCallback10 implements ActionCallback {
    @Override
    public void onAction() {

    }
}
