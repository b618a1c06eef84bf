/*
 * Implements View.OnClickListener; Android calls onClick with the view that was tapped.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import android.view.View;

public class ServiceTileOpenListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
