/*
 * Callback for the not-supported bank dialog; onAction does nothing.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;


public class BankUnsupportedDismissListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
