/*
 * Screens text typed or pasted into a name field. A non-empty chunk with any character other than
 * ASCII letters, digits or whitespace is replaced by PaymentHelper.trimSequence's result;
 * otherwise null keeps the chunk unchanged.
 */
package app.signup;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class NameInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        if (!"".equals(charSequence.toString())) {
            String pattern = "^[a-zA-Z0-9 \\s]+$";
            if(!PaymentHelper.matchesPattern(pattern, charSequence)) {
                return PaymentHelper.trimSequence(charSequence, i1, 0);
            }
        }
        return null;
    }
}
