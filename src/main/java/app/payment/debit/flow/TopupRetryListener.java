/*
 * Dialog action whose body is empty, so choosing it does nothing here.
 */
package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;

public class TopupRetryListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
