package app.payment.flight;

import app.dialog.callback.ActionCallback;


/**
 * Implements ActionCallback with an empty onAction(); calling it changes no state.
 */
public class EmptyDialogActionF implements ActionCallback {
    @Override
    public void onAction() {

    }
}
