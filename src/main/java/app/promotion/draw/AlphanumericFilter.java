/*
 * Input filter that keeps an insertion as typed when it is empty or matches the letters-and-digits
 * pattern, and otherwise returns the inserted range with every other character removed.
 */
package app.promotion.draw;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class AlphanumericFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if(!"".equals(source.toString()) && !PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
            return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
        }
        return null;
    }
}
