/*
 * No-op action for the OK button of the non-free-seat message.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.dialog.callback.ActionCallback;


public class EmptySeatCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
