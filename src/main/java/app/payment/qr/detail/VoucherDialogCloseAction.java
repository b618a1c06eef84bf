/*
 * Dialog action callback with an empty onAction, so running it changes nothing.
 */
package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;

public class VoucherDialogCloseAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
