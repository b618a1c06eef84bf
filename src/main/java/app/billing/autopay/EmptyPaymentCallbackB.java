/*
 * Action callback with an empty onAction; triggering it has no effect.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;


public class EmptyPaymentCallbackB implements ActionCallback {

    @Override
    public void onAction() {
    }
}
