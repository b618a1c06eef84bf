package com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize;

import android.view.View;

/**
 * Follow-up of the Vietlott dialog's return button; the dialog closes and nothing else happens.
 */
public class VietlottReturnListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
