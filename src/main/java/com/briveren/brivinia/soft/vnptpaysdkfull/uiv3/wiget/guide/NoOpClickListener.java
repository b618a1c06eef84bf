/*
 * Click listener that ignores every click, for controls that must do nothing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
