/*
 * Passes the text to LocalizedText.localize unchanged and returns the display string.
 */
package textutil.core.format;

import app.text.LocalizedText;

/** Display form of a built-in text; see LocalizedText. */
public class TextHelper {
    public static String toDisplayText(String text) {
        return LocalizedText.localize(text);
    }
}
