package app.payment.flight;

import app.dialog.callback.ActionCallback;


/**
 * Implements ActionCallback with an empty onAction(); calling it does nothing at all.
 */
public class PaymentEmptyDialogActionH implements ActionCallback {

    @Override
    public void onAction() {

    }
}
