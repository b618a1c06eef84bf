/*
 * Supplies a stateless OnClickListener whose onClick body is empty, so the button view passed in
 * goes unused.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.view.View;

/**
 * Button action for the dialog shown when the chosen date has no flights or no seats left. Clicking it does nothing else.
 */
public class NoFlightsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
