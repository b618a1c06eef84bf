/*
 * Dialog callback that, when its action fires, sends a back press to the activity hosting the
 * given transfer fragment.
 */
package app.transfer.ui;

import app.dialog.callback.ActionCallback;


public class BackPressListener implements ActionCallback {
    public final WalletTransferDetailFragment transferTask;

    public BackPressListener(WalletTransferDetailFragment _transferTask) {
        transferTask = _transferTask;
    }

    @Override
    public void onAction() {
        transferTask.getActivity().onBackPressed();
    }
}
