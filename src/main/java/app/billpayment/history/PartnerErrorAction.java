/*
 * onAction here is empty, so invoking this action does nothing.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;

public class PartnerErrorAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
