/*
 * Supplies a card-value listener whose only callback has an empty body, so a selected value
 * changes nothing on the screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge;

import app.ui.recharge.CardValueAdapter;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;

/**
 * Card taps in change mode: the registered amount stays as it is, so a tap does nothing.
 */
public class ChangeModeCardListener implements CardValueAdapter.OnCardValueClickListener {
    @Override
    public void onCardValueSelected(CardValue value) {
    }
}
