/*
 * A View.OnClickListener that a view calls through onClick whenever it is tapped.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import android.view.View;

public class AccountActionClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }

}
