/*
 * Dialog callback with an empty onAction, attached to the no-network alert.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import app.dialog.callback.ActionCallback;


public class NetworkErrorDismissAction implements ActionCallback {
    @Override
    public void onAction() {

    }
}
