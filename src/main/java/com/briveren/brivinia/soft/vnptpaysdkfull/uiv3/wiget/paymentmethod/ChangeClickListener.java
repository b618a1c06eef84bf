/*
 * Click listener that passes every click on its view to the onConfirm callback of the
 * payment-confirm listener given at construction; a null listener fails only when clicked.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentConfirm;

public class ChangeClickListener implements View.OnClickListener {

    public final ActivityPaymentConfirm.PaymentConfirmListener listener;

    public ChangeClickListener(ActivityPaymentConfirm.PaymentConfirmListener listener) {

        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onConfirm();
    }
}
