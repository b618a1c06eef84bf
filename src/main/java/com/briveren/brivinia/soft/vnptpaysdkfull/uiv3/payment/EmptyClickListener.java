/*
 * Click listener that ignores clicks, for views that need a listener.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // no-op: không làm gì
    }
}
