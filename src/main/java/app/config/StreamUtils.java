package app.config;

public class StreamUtils {
}
