/*
 * Input filter that limits a field to ASCII letters and digits by removing everything else from
 * each inserted chunk.
 */
package app.electric.ui;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class AlphanumericInputFilter implements InputFilter {
    public AlphanumericInputFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {
        String requestedString = source.toString();
        if (!"".equals(requestedString) && !PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
            // Only the inserted range is cleaned, so typing "a-1" yields "a1"; returning null
            // accepts the source unchanged.
            return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
        }
        return null;
    }
}
