/*
 * Implements ActionCallback with an empty onAction, for the blank-OTP dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import app.dialog.callback.ActionCallback;


class NoOpDialogListener implements ActionCallback {
    @Override
    public void onAction() {
        // No operation
    }
}
