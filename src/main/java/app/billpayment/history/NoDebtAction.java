/*
 * Dialog action with no behavior, because onAction has an empty body.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;

public class NoDebtAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
