/*
 * View click listener whose onClick is empty, so nothing happens.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import android.view.View;

public class PaymentMethodClickB implements View.OnClickListener {


    @Override
    public void onClick(View v) {

    }
}
