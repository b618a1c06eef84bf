/*
 * Same filter as AlphanumericTextFilter: inserted text containing anything but ASCII letters or
 * digits is stripped to those characters, while empty or clean input returns null and goes in
 * unchanged.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class AlphanumericTextFilterAlt implements InputFilter {
    @Override
    public CharSequence filter(final CharSequence charSequence, final int n, final int n2, final Spanned spanned, final int n3, final int n4) {
        if (!"".equals(charSequence.toString()) && !PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", charSequence)) {
            return charSequence.subSequence(n, n2).toString().replaceAll("[^a-zA-Z0-9]", "");
        }
        return null;
    }
}
