/*
 * Dialog action that does nothing; onAction has no statements.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;


public class EmptyPaymentCallbackF implements ActionCallback {

    @Override
    public void onAction() {
    }
}
