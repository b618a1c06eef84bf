/*
 * Accepts an insertion only when all of it is ASCII letters, digits, '@' or '.'; otherwise it
 * returns PaymentHelper.trimSequence's result instead, while an empty insertion returns null and
 * is kept.
 */
package app.ui.vna.passengerinfo;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class EmailInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if(!"".equals(source.toString()) && !PaymentHelper.matchesPattern("^[a-zA-Z0-9\\@\\.]+$", source)) {
            return PaymentHelper.trimSequence(source, end, 0);
        } else
            return null;
    }

}
