/*
 * Handles VnaActivity's passenger-picker result; onCountSelected has an empty body.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline;

import app.ui.passenger.PairSelectedCallback;

public class VnaSelectionCallback implements PairSelectedCallback {
    @Override
    public void onCountSelected(int adult, int children) {

    }
}
