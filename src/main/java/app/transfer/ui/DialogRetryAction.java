package app.transfer.ui;

import app.dialog.callback.ActionCallback;


/**
 * No-op confirm callback for the dialog shown on a wallet error code other than "00".
 */
public class DialogRetryAction implements ActionCallback {
    @Override
    public void onConfirm() {
    }
}
