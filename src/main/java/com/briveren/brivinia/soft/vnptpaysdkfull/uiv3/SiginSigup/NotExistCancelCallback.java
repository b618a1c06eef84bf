/*
 * Action callback whose onAction does nothing; it is the skip action of the code "03" dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.dialog.callback.ActionCallback;


public class NotExistCancelCallback implements ActionCallback {

    @Override
    public void onAction() {

    }
}
