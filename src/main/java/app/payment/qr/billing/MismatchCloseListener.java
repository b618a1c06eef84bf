/*
 * Does nothing when run; it is the negative-button action of the amount-mismatch dialog.
 */
package app.payment.qr.billing;

import app.dialog.callback.ActionCallback;

public class MismatchCloseListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
