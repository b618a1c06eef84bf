package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import ui.dialog.callback.ActionCallback;

public class EmptyWebviewCallback implements ActionCallback {
    @Override
    public void onAction() {
        // no-op: không làm gì
    }
}
