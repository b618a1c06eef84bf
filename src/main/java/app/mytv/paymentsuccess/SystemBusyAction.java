/*
 * Callback for busy dialogs in the bill inquiry; its action is empty.
 */
package app.mytv.paymentsuccess;

import app.dialog.callback.ActionCallback;


public class SystemBusyAction implements ActionCallback {
    @Override
    public void onAction() {
        //do nothing
    }
}
