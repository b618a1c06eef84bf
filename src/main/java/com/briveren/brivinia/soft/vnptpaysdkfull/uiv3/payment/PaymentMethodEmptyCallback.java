/*
 * ActionCallback whose onAction is empty, so invoking it does nothing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import app.dialog.callback.ActionCallback;


public class PaymentMethodEmptyCallback implements ActionCallback {


    @Override
    public void onAction() {

    }
}
