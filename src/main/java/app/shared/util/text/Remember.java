/*
 * Both methods build the key with PaymentHelper.simpleNameWithSuffix from the screen class, the
 * given StringBuilder and a suffix. The getter then reads that key from PrefsHelper as the
 * requested type.
 */
package app.shared.util.text;

import app.util.PaymentHelper;
import preferences.PrefsHelper;

/** Form values remembered under "<screen class>_<field>" keys. */
public class Remember {
    public static String simpleNameWithSuffix(Class<?> screen, StringBuilder sb, String suffix) { return PaymentHelper.simpleNameWithSuffix(screen, sb, suffix); }
    public static <T> T getBySimpleNameWithSuffix(Class<?> screen, StringBuilder sb, String suffix, PrefsHelper prefs, Class<T> type) { return prefs.get(simpleNameWithSuffix(screen, sb, suffix), type); }
}
