/*
 * Click listener whose onClick ignores every click, for buttons that need a handler.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {}
}
