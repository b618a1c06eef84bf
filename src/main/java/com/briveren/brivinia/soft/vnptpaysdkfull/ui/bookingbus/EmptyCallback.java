/*
 * An ActionCallback whose onAction does nothing, for dialog buttons that need no further action.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus;

import app.dialog.callback.ActionCallback;


public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {
        // empty callback implementation
    }
}
