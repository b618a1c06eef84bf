/*
 * Empty onAction given to the fragment's shared alert dialog, which also shows busy messages.
 */
package galmevik.payment.ui;

import app.dialog.callback.ActionCallback;


public class NotificationCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
