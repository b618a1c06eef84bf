/*
 * Supplies an OnClickListener whose empty onClick ignores the view and keeps no state.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.view.View;

/**
 * Follow-up of the same-place warning dialog's button; clicking it does nothing else.
 */
public class SamePlaceDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
