/*
 * Keeps only ASCII letters and digits in inserted text: when the pattern check fails, other
 * characters are stripped, so pasting "AB-12" inserts "AB12". Returning null accepts the input
 * unchanged.
 */
package app.pvi.person.form;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class AlphanumericFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String strPattern = "^[a-zA-Z0-9]+$";
        if (!"".equals(source.toString()) && !PaymentHelper.matchesPattern(strPattern, source)) {
            return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
        } else {
            return null;
        }
    }
}
