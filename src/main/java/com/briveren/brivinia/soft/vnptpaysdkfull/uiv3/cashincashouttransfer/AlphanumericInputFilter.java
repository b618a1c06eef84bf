package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets through only input made entirely of ASCII letters and digits. Deletions, where the source
 * is empty, always pass.
 */
public class AlphanumericInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String res = "^[a-zA-Z0-9]+$";
        if (!"".equals(source.toString()) && !Pattern.matches(res, source)) {
            // Drops the last entered character when the input is not alphanumeric
            return source.subSequence(0, end - 1);
        }
        return null;
    }
}
