/*
 * Implements all three TextWatcher callbacks with empty bodies, so any call forwarded here leaves
 * the text, the cursor and the screen untouched. It holds no state, so one instance can be shared.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The inner watcher PhoneTextWatcher wraps on the auto-pay top-up screen; the wrapper does the
 * checking and formatting, so this adds nothing.
 */
public class PhoneInputCallback implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
