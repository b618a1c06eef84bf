/*
 * Dialog action with an empty body, so choosing it runs nothing further.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;

public class BillDetailsMissingAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
