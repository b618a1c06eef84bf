/*
 * Dialog callback whose onAction body is empty; it is attached to the unlink dialog's back button.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import app.dialog.callback.ActionCallback;


public class BackButtonAction implements ActionCallback {
    @Override
    public void onAction() {

    }
}
