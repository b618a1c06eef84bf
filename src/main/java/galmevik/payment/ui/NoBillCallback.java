/*
 * Empty onAction given to the dialog shown when the reply has no bill amount.
 */
package galmevik.payment.ui;

import app.dialog.callback.ActionCallback;


public class NoBillCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
