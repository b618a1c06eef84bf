package app.payment.flight;

import app.dialog.callback.ActionCallback;


/**
 * An ActionCallback whose onAction() body is empty; invoking it does nothing.
 */
public class EmptyDialogActionG implements ActionCallback {
    @Override
    public void onAction() {

    }
}
