package app.util;

public class StringHelper {
}
