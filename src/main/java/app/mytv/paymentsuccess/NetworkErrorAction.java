/*
 * Callback for the busy dialog after an empty QR check reply; does nothing.
 */
package app.mytv.paymentsuccess;

import app.dialog.callback.ActionCallback;


public class NetworkErrorAction implements ActionCallback {
    @Override
    public void onAction() {
        //do nothing
    }
}
