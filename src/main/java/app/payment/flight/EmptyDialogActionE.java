package app.payment.flight;

import app.dialog.callback.ActionCallback;


/**
 * Implements ActionCallback with an empty onAction(), so invoking it has no effect.
 */
public class EmptyDialogActionE implements ActionCallback {
    @Override
    public void onAction() {

    }
}
