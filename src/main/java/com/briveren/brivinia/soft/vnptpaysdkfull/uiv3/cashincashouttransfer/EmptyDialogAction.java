/*
 * Dialog callback that does nothing; onError gives it to the generic error dialog's button.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.dialog.callback.ActionCallback;


public class EmptyDialogAction implements ActionCallback {
    @Override
    public void onAction() {

    }
}
