package app.signup;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

/**
 * Same as NameInputFilter but without whitespace: a chunk with anything other than ASCII letters
 * and digits keeps only its letters and digits.
 */
public class AlphanumericInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        if (!"".equals(charSequence.toString())) {
            String pattern = "^[a-zA-Z0-9]+$";
            if(!PaymentHelper.matchesPattern(pattern, charSequence)) {
                return charSequence.subSequence(i, i1).toString().replaceAll("[^a-zA-Z0-9]", "");
            }
        }
        return null;
    }
}
