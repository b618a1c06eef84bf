package app.payment.detail;

import lib.dialog.callback.ActionCallback;

public class EmptyDialogCallbackC implements ActionCallback {
    @Override
    public void onAction() {
        //do nothing
    }
}
