package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.dialog.callback.ActionCallback;


/**
 * An ActionCallback whose onAction() does nothing, for buttons needing no extra action.
 */
public class EmptyDismissCallback implements ActionCallback {

    @Override
    public void onAction() {
        // No action on button press.
    }
}
