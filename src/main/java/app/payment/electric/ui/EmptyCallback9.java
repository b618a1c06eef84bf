package app.payment.electric.ui;

import app.dialog.callback.ActionCallback;


/**
 * onAction() returns at once; nothing is stored or changed.
 */
public class EmptyCallback9 implements ActionCallback {
    @Override
    public void onAction() {

    }
}
