/*
 * Accepts an insertion only when all of it is ASCII letters or whitespace, so digits or accented
 * letters such as "ệ" get PaymentHelper.trimSequence's result instead; empty input returns null.
 */
package app.ui.vna.passengerinfo;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class NameInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if(!"".equals(source.toString()) && !PaymentHelper.matchesPattern("^[a-zA-Z \\s]+$", source)) {
            return PaymentHelper.trimSequence(source, end, 0);
        } else
            return null;
    }

}
