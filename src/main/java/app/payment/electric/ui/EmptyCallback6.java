package app.payment.electric.ui;

import app.dialog.callback.ActionCallback;


/**
 * onAction() does nothing here and reads no fields.
 */
public class EmptyCallback6 implements ActionCallback {
    @Override
    public void onAction() {

    }
}
