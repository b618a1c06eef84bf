package lib.text;

public class TextHelper {
}
