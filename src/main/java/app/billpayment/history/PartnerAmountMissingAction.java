/*
 * Empty ActionCallback whose onAction returns immediately and does nothing.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;

public class PartnerAmountMissingAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
