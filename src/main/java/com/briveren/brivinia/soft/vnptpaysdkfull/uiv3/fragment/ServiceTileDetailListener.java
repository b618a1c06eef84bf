/*
 * A View.OnClickListener, attached with setOnClickListener, that receives the tapped view.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import android.view.View;

public class ServiceTileDetailListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
