/*
 * No-op action for the button of KycStatusCallback's error dialog, so dismissing does nothing
 * more.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import app.dialog.callback.ActionCallback;


public class ErrorDismissAction implements ActionCallback {
    @Override
    public void onAction(){
        // Intentionally empty
    }

}
