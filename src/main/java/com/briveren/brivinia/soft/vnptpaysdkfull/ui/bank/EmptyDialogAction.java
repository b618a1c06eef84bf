/*
 * Dialog callback whose onAction body is empty; it is attached to the offline gift-card message
 * button.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import app.dialog.callback.ActionCallback;


public class EmptyDialogAction implements ActionCallback {
    @Override
    public void onAction() {

    }
}
