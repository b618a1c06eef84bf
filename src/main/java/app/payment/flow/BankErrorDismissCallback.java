/*
 * ActionCallback whose onConfirm does nothing; onError's server-error dialog uses it.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;

public class BankErrorDismissCallback implements ActionCallback {
    @Override
    public void onConfirm() {

    }
}
