package app.payment.flight;

import app.dialog.callback.ActionCallback;


/**
 * ActionCallback whose onAction() contains no code; invoking it has no effect.
 */
public class EmptyDialogActionK implements ActionCallback {
    @Override
    public void onAction() {

    }
}
