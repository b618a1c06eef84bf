/*
 * Implements View.OnClickListener, whose onClick is handed the view that was tapped.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import android.view.View;

public class WalletItemRefreshListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }

}
