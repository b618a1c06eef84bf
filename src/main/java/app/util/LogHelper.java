package app.util;

public class LogHelper {
}
