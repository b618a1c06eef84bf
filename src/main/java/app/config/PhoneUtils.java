package app.config;

public class PhoneUtils {
}
