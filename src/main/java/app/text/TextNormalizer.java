package app.text;

public class TextNormalizer {
}
