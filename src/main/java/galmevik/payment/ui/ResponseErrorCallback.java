/*
 * Empty onAction given to the dialog shown for a reply code other than "00".
 */
package galmevik.payment.ui;

import app.dialog.callback.ActionCallback;


public class ResponseErrorCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
