/*
 * ActionCallback whose onAction does nothing, for dialogs that need no follow-up action.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import app.dialog.callback.ActionCallback;


public class EmptyWebviewCallback implements ActionCallback {
    @Override
    public void onAction() {
        // no-op: không làm gì
    }
}
