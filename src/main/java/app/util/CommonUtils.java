package app.util;

public class CommonUtils {
}
