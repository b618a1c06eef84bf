package shared.text.support.util;

public class StringHelper {
}
