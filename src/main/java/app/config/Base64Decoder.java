/*
 * Decodes Base64 with default flags, which accept line breaks, into UTF-8 text; malformed or null
 * input logs the stack trace and returns an empty string.
 */
package app.config;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Decoder {

    public static String decodeBase64(String encodedString) {
        String decodedString = "";
        try {
            byte[] decodedBytes = Base64.decode(encodedString, Base64.DEFAULT);
            decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return decodedString;
    }
}
