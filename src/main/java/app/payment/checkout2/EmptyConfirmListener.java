/*
 * Confirm callback with an empty body, so confirming adds no action.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class EmptyConfirmListener implements ActionCallback {
    @Override
    public void onConfirm() {
        // Do nothing
    }
}
