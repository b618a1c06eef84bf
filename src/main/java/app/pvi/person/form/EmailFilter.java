package app.pvi.person.form;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

/*
Rule: + ký tự chữ: [a-z] và [A-Z]
      + chữ số: [0-9]
      + các ký tự: . và @

 */
public class EmailFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The check covers only the inserted chunk, not the full address. Text like "a@@b" is
        // still accepted.
        String strPattern = "^[a-zA-Z0-9\\@\\.]+$";
        // An empty source is a deletion and is always allowed.
        if (!"".equals(source.toString()) && !PaymentHelper.matchesPattern(strPattern, source)) {
            return PaymentHelper.trimSequence(source, end, 0);
        } else {
            return null;
        }
    }
}
