/*
 * No-op action for the OK button of the not-enough-seats-chosen message.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.dialog.callback.ActionCallback;


public class IncompleteSelectionCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
