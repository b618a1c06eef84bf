/*
 * Hashes the text exactly as given; unlike FenbeNoApiClient's sign(), no key or separators are
 * added.
 */
package app.config;

/** SHA-256 hex of a request's joined fields. */
public class HashUtils {
    public static String hash(String text) {
        return DeviceUtils.sha256Hex(text);
    }
}
