/*
 * Empty dialog action: onAction does nothing, so nothing follows the choice.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;

public class DebtClearedAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
