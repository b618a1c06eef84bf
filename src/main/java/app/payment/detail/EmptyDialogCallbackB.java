package app.payment.detail;

import lib.dialog.callback.ActionCallback;

public class EmptyDialogCallbackB implements ActionCallback {
    @Override
    public void onAction() {
        //do nothing
    }
}
