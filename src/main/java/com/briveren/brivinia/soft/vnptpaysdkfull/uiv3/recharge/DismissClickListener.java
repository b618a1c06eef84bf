/*
 * Does nothing on click; the recharge screen passes it as the cancel action of a two-button
 * dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
