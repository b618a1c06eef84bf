/*
 * No-op dialog action; onAction returns immediately without doing anything.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;


public class EmptyPaymentCallbackD implements ActionCallback {

    @Override
    public void onAction() {
    }
}
