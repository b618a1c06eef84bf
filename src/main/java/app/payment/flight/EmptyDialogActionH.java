package app.payment.flight;

import app.dialog.callback.ActionCallback;


/**
 * Empty ActionCallback implementation; onAction() returns immediately without any side effect.
 */
public class EmptyDialogActionH implements ActionCallback {
    @Override
    public void onAction() {

    }
}
