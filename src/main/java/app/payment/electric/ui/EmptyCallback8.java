package app.payment.electric.ui;

import app.dialog.callback.ActionCallback;


/**
 * No-op implementation of onAction(), without fields or side effects.
 */
public class EmptyCallback8 implements ActionCallback {
    @Override
    public void onAction() {

    }
}
