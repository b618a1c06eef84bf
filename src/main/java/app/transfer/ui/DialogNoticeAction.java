package app.transfer.ui;

import common.dialog.callback.ActionCallback;

/**
 * Confirm callback for the notice path; confirming runs no further action.
 */
public class DialogNoticeAction implements ActionCallback {
    @Override
    public void onConfirm() {
    }
}
