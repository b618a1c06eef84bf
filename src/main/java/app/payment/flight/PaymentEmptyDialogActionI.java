package app.payment.flight;

import app.dialog.callback.ActionCallback;


/**
 * ActionCallback implementation whose onAction() is empty; invocation has no effect.
 */
public class PaymentEmptyDialogActionI implements ActionCallback {

    @Override
    public void onAction() {

    }
}
