/*
 * No-op ActionCallback: calling onAction has no effect at all.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;

public class PartnerNoDebtAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
