/*
 * Button callback for the offline message dialog shown while going back from a bank-link page;
 * onAction adds no extra work.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import app.dialog.callback.ActionCallback;


public class NetworkDialogAction implements ActionCallback {
    @Override
    public void onAction() {

    }
}
