/*
 * Click listener with an empty onClick, set on openService's confirmation cancel button.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize;

import android.view.View;

public class VietlottCancelListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
