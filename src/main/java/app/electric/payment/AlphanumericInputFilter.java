/*
 * Strips every character other than ASCII letters and digits from inserted text; returning null
 * when the text is empty or passes the pattern check keeps the input as typed.
 */
package app.electric.payment;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class AlphanumericInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dstop) {

        if (!"".equals(source.toString()) && !PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
            return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
        }
        return null;
    }
}
