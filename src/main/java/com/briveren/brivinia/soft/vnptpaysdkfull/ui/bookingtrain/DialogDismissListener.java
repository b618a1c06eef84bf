package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.dialog.callback.ActionCallback;


/**
 * Dialog button callback whose onAction() deliberately adds no action.
 */
public class DialogDismissListener implements ActionCallback {
    @Override
    public void onAction() {
        // No extra action when the dialog button is pressed
    }
}
