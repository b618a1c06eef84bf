package app.payment.flight;

import app.dialog.callback.ActionCallback;


/**
 * Implements ActionCallback with an empty onAction(); invoking it changes nothing anywhere.
 */
public class PaymentEmptyDialogActionT implements ActionCallback {

    @Override
    public void onAction() {
    }
}
