package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets through only the ASCII letters and digits of the input. Deletions, where the source
 * is empty, always pass.
 */
public class AlphanumericInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String res = "^[a-zA-Z0-9]+$";
        if (!"".equals(source.toString()) && !Pattern.matches(res, source)) {
            // Keeps only the alphanumeric characters of the input when it is not all alphanumeric
            return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
        }
        return null;
    }
}
