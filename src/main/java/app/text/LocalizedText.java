package app.text;

public class LocalizedText {
}
