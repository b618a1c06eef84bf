package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus;

import android.view.View;

/**
 * Follow-up of the bus-ticket error dialog's skip button; the dialog closes and nothing else
 * happens.
 */
public class ErrorDialogCallback implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
