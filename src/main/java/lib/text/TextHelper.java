/*
 * Passes the text to LocalizedText.localize unchanged and returns its result as given.
 */
package lib.text;

import app.text.LocalizedText;

/** Display form of a built-in text; see LocalizedText. */
public class TextHelper {
    public static String format(String text) {
        return LocalizedText.localize(text);
    }
}
