package app.core.util;

public class ViewUtils {
}
