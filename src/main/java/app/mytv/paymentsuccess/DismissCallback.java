/*
 * Callback for the login prompt's skip button; its action does nothing.
 */
package app.mytv.paymentsuccess;

import app.dialog.callback.ActionCallback;


public class DismissCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
