package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

/**
 * Input filter that lets only ASCII letters and digits be typed. Deletions pass through unchanged.
 */
public class PasswordCharFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source,
                               int start,
                               int end,
                               Spanned dest,
                               int dstart, int dend) {

        // source: nội dung đang gõ thêm
        if ("".equals(source.toString())) return null; // Xoá nội dung: giữ nguyên

        // Inserted text with any other character keeps only its letters and digits.
        // Returning null keeps the input as typed.
        if(!PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
            return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
        }
        return null;
    }
}
