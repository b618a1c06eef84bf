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
            // The whole inserted text is tested at once, so one bad character in a paste sends the
            // entire paste to trimSequence.
            if (!PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
                return PaymentHelper.trimSequence(source, end, 0);
            }

        }
        return null;
    }

}
