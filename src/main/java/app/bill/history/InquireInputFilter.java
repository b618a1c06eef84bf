package app.bill.history;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

/**
 * Allows only ASCII letters and digits in each insertion. Returning null keeps the input
 * unchanged.
 */
public class InquireInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source, such as a deletion, is always accepted.
        if (!"".equals(source.toString())) {
            // The whole inserted text is tested at once; a paste with a bad character keeps only its
            // letters and digits.
            if (!PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
                return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
            }

        }
        return null;
    }

}
