/*
 * A click listener with an empty body, for a button whose click needs no further work.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.view.View;

/**
 * Follow-up of the bank-maintenance dialog's button; clicking it does nothing else.
 */
public class MaintenanceDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
