package app.payment.detail;

import lib.dialog.callback.ActionCallback;

public class EmptyDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
        //do nothing
    }
}
