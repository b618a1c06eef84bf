/*
 * InputFilter keeping only ASCII letters and digits: inserted text with any other character is cut
 * to its source range with those characters removed, so pasting "ab-12 c" inserts "ab12c", while
 * empty or already clean text returns null and is kept as typed.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class AlphanumericTextFilter implements InputFilter {
    @Override
    public CharSequence filter(final CharSequence charSequence, final int n, final int n2, final Spanned spanned, final int n3, final int n4) {
        if (!"".equals(charSequence.toString()) && !PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", charSequence)) {
            return charSequence.subSequence(n, n2).toString().replaceAll("[^a-zA-Z0-9]", "");
        }
        return null;
    }
}
