/*
 * No-op action for the generic error dialog in ActivityChoseBankToConnect.onError.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import app.dialog.callback.ActionCallback;


public class NoOpDialogAction implements ActionCallback {
    @Override
    public void onAction(){
        // Intentionally empty
    }

}
