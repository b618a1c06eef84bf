/*
 * Empty onAction given to the dialog shown when the bill amount is "0".
 */
package galmevik.payment.ui;

import app.dialog.callback.ActionCallback;


public class DebtClearedCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
