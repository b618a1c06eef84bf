/*
 * Input filter that keeps only the characters accepted by Utility.isLetterOrSpace. It returns null
 * to accept an insertion unchanged, or the filtered text, which carries the source's spans when
 * the source is Spanned.
 */
package app.payment.flow;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import app.common.ui.Utility;

public class CharFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                                Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder(end - start);

        boolean keepOriginal = true;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isCharAllowed(c))
                builder.append(c);
            else
                keepOriginal = false;
        }

        // Returning null tells the framework to keep the insertion as typed, so unchanged input is
        // not copied.
        if (keepOriginal)
            return null;
        else {
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        }
    }

    private boolean isCharAllowed(char c) {
        return Utility.isLetterOrSpace(c);
    }
}
