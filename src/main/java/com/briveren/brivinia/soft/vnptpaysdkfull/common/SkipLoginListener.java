/*
 * Skip action for the plain login prompt's button; does nothing itself.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.common;

import android.view.View;

public class SkipLoginListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
