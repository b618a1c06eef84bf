/*
 * Action callback with an empty body; invoking it changes nothing.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;

public class CheckBillBusyClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
