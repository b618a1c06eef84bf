package app.payment.flight;

import app.dialog.callback.ActionCallback;


/**
 * Implements ActionCallback; onAction() is empty, so using it is a no-op.
 */
public class EmptyDialogActionJ implements ActionCallback {
    @Override
    public void onAction() {

    }
}
