package app.mytv.paymentsuccess;

import app.dialog.callback.ActionCallback;


/**
 * Close-button callback on the bill dialogs. It performs no extra action.
 */
public class CloseBillAction implements ActionCallback {
    @Override
    public void onAction() {
        //do nothing
    }
}
