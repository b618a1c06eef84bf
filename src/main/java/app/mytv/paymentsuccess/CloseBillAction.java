package app.mytv.paymentsuccess;

import app.dialog.callback.ActionCallback;


/**
 * Left-button callback on the zero bill dialog. It performs no extra action.
 */
public class CloseBillAction implements ActionCallback {
    @Override
    public void onAction() {
        //do nothing
    }
}
