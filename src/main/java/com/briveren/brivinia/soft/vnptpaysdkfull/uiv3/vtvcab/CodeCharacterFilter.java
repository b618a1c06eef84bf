/*
 * Filters text as it is typed: an insertion that is empty or fully matches the pattern is accepted
 * unchanged by returning null, and any other insertion is replaced by the helper's result.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vtvcab;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class CodeCharacterFilter implements InputFilter {
    public CodeCharacterFilter() {
        super();
    }

    @Override
    public CharSequence filter(CharSequence sourceString, int i, int i1, Spanned spanned, int i2, int i3) {
        // Only letters, digits, '/' and '-' are accepted
        if(!"".equals(sourceString.toString()) && !PaymentHelper.matchesPattern("^[a-zA-Z0-9\\/\\-]+$", sourceString))  {
            // i1 is the end index of the inserted range within sourceString, which InputFilter
            // passes as the third argument.
            String newText = PaymentHelper.trimSequence(sourceString, i1, 0);
            return newText;
        }else return null;
    }
}
