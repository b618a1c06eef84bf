/*
 * Dialog action callback whose onAction does nothing when the action fires.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;


public class EmptyPaymentCallback implements ActionCallback {

    @Override
    public void onAction() {
    }
}
