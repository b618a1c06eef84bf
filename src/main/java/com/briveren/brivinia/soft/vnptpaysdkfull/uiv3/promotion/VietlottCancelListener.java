/*
 * Its empty onClick gives the cancel button a listener that does no work of its own.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

/**
 * Follow-up of the Vietlott dialog's cancel button; the dialog closes and nothing else happens.
 */
public class VietlottCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
