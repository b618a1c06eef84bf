package app.promotion.draw;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import app.common.ui.Utility;

/**
 * Name-field filter that keeps only characters passing Utility.isLetterOrSpace.
 */
public class AllowedCharFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder(end - start);
        boolean keepOriginal = true;
        // Each rejected character clears keepOriginal, so typing "An3" yields "An".
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Utility.isLetterOrSpace(c)) {
                sb.append(c);
            } else
                keepOriginal = false;
        }
        if (keepOriginal)// if all the characters are allowed then return null to keep original
            return null;
        else {
            // if found disallowed characters then create a new String with allowed characters and return
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(sb);
                TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                return sp;
            } else {
                return sb;
            }
        }
    }
}
