/*
 * Click action for the fingerprint auth error notice; does nothing itself.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.common;

import android.view.View;

public class ErrorDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
