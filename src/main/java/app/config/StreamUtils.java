/*
 * Same as FenbeNoApiClient.readStream: an unreadable stream yields an empty string.
 */
package app.config;

import java.io.InputStream;

/** Reads a whole stream as UTF-8 text. */
public class StreamUtils {
    public static String readStream(InputStream in) {
        return FenbeNoApiClient.readStream(in);
    }
}
