/*
 * Android input filter that lets an edit through unchanged by returning null when the inserted
 * text is empty or made only of ASCII letters and digits, and otherwise returns
 * PaymentHelper.trimSequence(source, end, 0) as the replacement.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class AlphanumericInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if ("".equals(source.toString()) // for backspace
                || PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
            return null;
        }
        return PaymentHelper.trimSequence(source, end, 0);
    }
}
