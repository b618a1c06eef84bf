/*
 * Lets the field carry a focus listener that does nothing; both gaining and losing focus pass
 * straight through.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import android.view.View;

/**
 * Focus listener for the profile email field; a focus change needs no action.
 */
public class NoOpFocusChangeListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
