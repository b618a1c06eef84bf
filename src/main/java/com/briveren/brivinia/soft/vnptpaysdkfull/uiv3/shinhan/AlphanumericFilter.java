package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.shinhan;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class AlphanumericFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start,
                               int end, Spanned dest, int dstart, int dend) {
        // Empty sources, such as deletions, and chunks of only ASCII letters and digits pass
        // unchanged through the null return. Anything else keeps only its letters and digits.
        if (!"".equals(source.toString()) && !PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
            return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
        }
        return null;
    }
}
