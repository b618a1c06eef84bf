package app.text;

import java.text.Normalizer;

/** Composed (NFC) Unicode form of typed text. */
public class TextNormalizer {
    public static String normalize(String text) { return Normalizer.normalize(text, Normalizer.Form.NFC); }
}
