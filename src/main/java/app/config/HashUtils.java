package app.config;

public class HashUtils {
}
