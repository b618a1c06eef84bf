/*
 * Callback that does nothing, set as the unsupported-payment dialog's OK action.
 */
package galmevik.payment.ui;

import app.dialog.callback.ActionCallback;

public class UnsupportedPaymentAction implements ActionCallback {
    @Override
    public void onAction() {

    }
}
