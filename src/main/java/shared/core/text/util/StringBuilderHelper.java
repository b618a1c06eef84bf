package shared.core.text.util;

public class StringBuilderHelper {
}
