/*
 * Filters email-field edits: empty insertions and those made only of ASCII letters, digits, '@'
 * and '.' pass unchanged (null return); any other insertion is replaced by
 * PaymentHelper.trimSequence's result.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class EmailInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if ("".equals(source.toString())) {
            return null;
        }

        if (!PaymentHelper.matchesPattern("^[a-zA-Z0-9\\@\\.]+$", source)) {
            return PaymentHelper.trimSequence(source, end, 0);
        }

        return null;
    }
}
