package textutil.core.format;

public class TextHelper {
}
