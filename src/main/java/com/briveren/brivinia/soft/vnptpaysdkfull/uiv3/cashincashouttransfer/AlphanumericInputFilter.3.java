package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class AlphanumericInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Empty input, such as a deletion, is kept unchanged; so is any input made only of ASCII
        // letters and digits.
        if ("".equals(source.toString()) || PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
            return null;
        }
        // Any other input is replaced with the text that PaymentHelper.trimSequence returns.
        return PaymentHelper.trimSequence(source, end, 0);
    }
}
