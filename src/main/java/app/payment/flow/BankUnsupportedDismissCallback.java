/*
 * ActionCallback with an empty onConfirm, used by the dialog for a bank code that is not handled.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;

public class BankUnsupportedDismissCallback implements ActionCallback {
    @Override
    public void onConfirm() {

    }
}
