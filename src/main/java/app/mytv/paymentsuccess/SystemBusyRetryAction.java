/*
 * Callback for the busy dialog after an empty inquiry reply; does nothing.
 */
package app.mytv.paymentsuccess;

import app.dialog.callback.ActionCallback;


public class SystemBusyRetryAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
