/*
 * Action callback whose onAction does nothing; it is the continue action of the code "02" dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.dialog.callback.ActionCallback;


public class ExistContinueCallback implements ActionCallback {

    @Override
    public void onAction() {

    }
}
