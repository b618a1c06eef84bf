/*
 * Implements View.OnClickListener, so it can be attached to any view.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import android.view.View;

public class HomeBannerClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
