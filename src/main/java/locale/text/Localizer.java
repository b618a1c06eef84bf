/*
 * Passes the text to LocalizedText.localize unchanged and returns its result as given.
 */
package locale.text;

import app.text.LocalizedText;

/** Display form of a built-in text; see LocalizedText. */
public class Localizer {
    public static String localize(String text) {
        return LocalizedText.localize(text);
    }
}
