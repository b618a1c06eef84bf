package com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize;

import android.view.View;

/**
 * Follow-up of the login prompt's skip button; the dialog closes and nothing else happens.
 */
public class LoginSkipListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
