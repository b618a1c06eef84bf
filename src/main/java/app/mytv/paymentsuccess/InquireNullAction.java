/*
 * Callback for the busy dialog after an inquiry reply parses to null; no action.
 */
package app.mytv.paymentsuccess;

import app.dialog.callback.ActionCallback;


public class InquireNullAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
