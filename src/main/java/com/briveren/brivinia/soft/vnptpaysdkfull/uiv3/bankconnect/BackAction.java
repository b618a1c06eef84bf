/*
 * No-op action for the back button of KycStatusCallback's replace-link dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import app.dialog.callback.ActionCallback;


public class BackAction implements ActionCallback {
    @Override
    public void onAction(){
        // Intentionally empty
    }

}
