/*
 * Strips every character other than ASCII letters and digits from text entering an editable field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.KPlus;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class AlphanumericInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Ở đây chúng ta sử dụng biểu thức chính quy (regular expression)
        String blockCharacterSet = "^[a-zA-Z0-9]+$";
        // An empty source, as on deletion, or one that passes the pattern returns null and is kept
        // as typed; otherwise pasting "ab-1é" inserts "ab1".
        if (!"".equals(source.toString()) && !PaymentHelper.matchesPattern(blockCharacterSet, source)) {
            return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
        }
        return null;
    }

}
