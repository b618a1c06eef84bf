/*
 * No-op confirm callback for the dialog shown when the wallet response is null.
 */
package app.transfer.ui;

import app.dialog.callback.ActionCallback;


public class DialogNoticeAction implements ActionCallback {
    @Override
    public void onConfirm() {
    }
}
