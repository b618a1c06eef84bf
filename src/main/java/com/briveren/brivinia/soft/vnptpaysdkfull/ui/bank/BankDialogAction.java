/*
 * Button callback for the no-network message dialog opened when going back from the bank-link web
 * page; onAction adds no extra work.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import app.dialog.callback.ActionCallback;


public class BankDialogAction implements ActionCallback {
    @Override
    public void onAction() {

    }
}
