package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.dialog.callback.ActionCallback;

/**
 * Callback xác nhận đóng dialog.
 */
public class ConfirmDismissCallback implements ActionCallback {

    /**
     * No follow-up action: used where the dialog button only needs a callback.
     */
    @Override
    public void onAction() {
    }
}
