/*
 * Dialog callback that performs no work when its action is invoked.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;


public class EmptyPaymentCallbackC implements ActionCallback {

    @Override
    public void onAction() {
    }
}
