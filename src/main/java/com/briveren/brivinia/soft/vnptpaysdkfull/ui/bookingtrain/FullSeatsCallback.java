/*
 * No-op action for the OK button of the seat-limit-reached message.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.dialog.callback.ActionCallback;


public class FullSeatsCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
