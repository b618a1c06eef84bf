/*
 * Input filter that strips every character other than ASCII letters and digits from typed or
 * pasted text; returning null accepts input that is already alphanumeric or empty.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class AlphanumericInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!"".equals(source.toString()) && !PaymentHelper.matches("^[a-zA-Z0-9]+$", source)) {
            return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
        }
        return null;
    }
}
