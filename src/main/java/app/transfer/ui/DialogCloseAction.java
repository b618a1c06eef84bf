/*
 * No-op confirm callback for the missing-wallet-user dialog in SelectTypeTransferFragment.
 */
package app.transfer.ui;

import app.dialog.callback.ActionCallback;


public class DialogCloseAction implements ActionCallback {
    @Override
    public void onConfirm() {
    }
}
