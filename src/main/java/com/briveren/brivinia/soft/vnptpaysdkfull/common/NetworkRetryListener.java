/*
 * Click action for the fingerprint-unavailable notice's button; does nothing itself.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.common;

import android.view.View;

public class NetworkRetryListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
