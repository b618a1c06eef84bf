/*
 * Supplies an OnClickListener whose onClick ignores the view, holds no state and has an empty
 * body.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.view.View;

/**
 * Button action for the system-error dialog shown when the search returns nothing. Clicking it does nothing else.
 */
public class EmptyResponseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
