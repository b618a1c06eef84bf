/*
 * A View.OnClickListener whose onClick receives the view that was clicked.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import android.view.View;

public class HomeRefreshClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
