/*
 * Empty onAction given to the dialog shown when the reply parses to null.
 */
package galmevik.payment.ui;

import app.dialog.callback.ActionCallback;


public class NotFoundCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
