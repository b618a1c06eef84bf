package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.dialog.callback.ActionCallback;


/**
 * Simple callback for the dialog close button
 */
public class DialogCloseCallback implements ActionCallback {

    /**
     * onAction() has an empty body, so it adds no action of its own.
     */
    @Override
    public void onAction() {

    }
}
