/*
 * Opens ActivityChoseBankToConnect through the clicked view's own context, so it works on any
 * screen without holding an activity reference.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.content.Intent;
import android.view.View;

/**
 * The dashed button of the cash-out bank list: opens the bank list to link another bank to cash
 * out to.
 */
public class CashOutListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), ActivityChoseBankToConnect.class));
    }
}
