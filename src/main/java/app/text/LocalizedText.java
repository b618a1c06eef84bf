/*
 * Sends every input through one routine: null yields the empty string, and anything else comes
 * back in NFC. All the aliases are therefore interchangeable and differ only in name.
 */
package app.text;

import java.text.Normalizer;

/**
 * Display form of the app's built-in (Vietnamese) texts: null becomes "" and the text is put in
 * composed Unicode form, so that combined accents show as one glyph in the app fonts.
 */
public class LocalizedText {

    public static String localize(String text) {
        // NFC merges a base letter and a following combining mark into one precomposed character
        // where Unicode defines one. For example, "e" followed by U+0302 becomes the single
        // character U+00EA. Text that is already composed comes back equal.
        return text == null ? "" : Normalizer.normalize(text, Normalizer.Form.NFC);
    }

    public static String of(String text) { return localize(text); }
    public static String translate(String text) { return localize(text); }
    public static String get(String text) { return localize(text); }
    public static String from(String text) { return localize(text); }
    public static String format(String text) { return localize(text); }
    public static String formatLabel(String text) { return localize(text); }
    public static String formatTitle(String text) { return localize(text); }
    public static String getString(String text) { return localize(text); }
    public static String getText(String text) { return localize(text); }
    public static String toDisplay(String text) { return localize(text); }
    public static String toDisplayText(String text) { return localize(text); }
}
