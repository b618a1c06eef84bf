/*
 * No-op action: its empty body leaves all state as it was.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;

public class CheckBillCancelClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
