/*
 * Rejects any inserted text that is not entirely ASCII letters, digits, '@' or '.', returning
 * PaymentHelper.trimSequence's result in its place; an empty insertion, such as a deletion,
 * returns null and passes unchanged.
 */
package app.ui.vna.passengerinfo;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class EmailAddressInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if(!"".equals(source.toString()) && !PaymentHelper.matchesPattern("^[a-zA-Z0-9\\@\\.]+$", source)) {
            return PaymentHelper.trimSequence(source, end, 0);
        } else
            return null;
    }

}
