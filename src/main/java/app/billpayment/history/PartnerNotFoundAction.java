/*
 * Dialog action that does nothing when invoked, because its body is empty.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;

public class PartnerNotFoundAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
