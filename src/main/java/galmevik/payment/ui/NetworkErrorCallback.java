/*
 * Empty onAction given to the dialog shown when no network is available.
 */
package galmevik.payment.ui;

import app.dialog.callback.ActionCallback;


public class NetworkErrorCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
