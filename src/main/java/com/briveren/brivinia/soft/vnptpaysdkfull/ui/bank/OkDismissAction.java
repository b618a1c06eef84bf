/*
 * Dialog callback with an empty onAction, attached to errorDialog's OK button.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import app.dialog.callback.ActionCallback;


public class OkDismissAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
