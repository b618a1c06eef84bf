/*
 * No-op action for the button of BankSelectListener's unsupported-bank dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import app.dialog.callback.ActionCallback;


public class UnsupportedBankAction implements ActionCallback {
    @Override
    public void onAction(){
        // Intentionally empty
    }

}
