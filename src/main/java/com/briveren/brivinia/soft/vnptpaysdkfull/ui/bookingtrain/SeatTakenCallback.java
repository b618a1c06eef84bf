/*
 * No-op action for the OK button of the seat screen's default dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.dialog.callback.ActionCallback;


public class SeatTakenCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
