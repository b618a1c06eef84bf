package app.payment.flight;

import app.dialog.callback.ActionCallback;


/**
 * ActionCallback implementation with a no-op onAction(); nothing runs when called.
 */
public class EmptyDialogActionI implements ActionCallback {
    @Override
    public void onAction() {

    }
}
