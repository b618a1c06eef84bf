/*
 * Action callback whose onAction does nothing; it is the skip action of the code "02" dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.dialog.callback.ActionCallback;


public class ExistCancelCallback implements ActionCallback {

    @Override
    public void onAction() {

    }
}
