/*
 * Click listener with an empty onClick, so a click through it does nothing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class QuaTangLoginClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
