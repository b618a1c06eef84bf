/*
 * Empty onAction given to the dialog that asks for a missing code.
 */
package galmevik.payment.ui;

import app.dialog.callback.ActionCallback;


public class InvalidCodeCallback implements ActionCallback {

    @Override
    public void onAction() {
    }
}
