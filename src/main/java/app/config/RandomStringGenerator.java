/*
 * Produces random 21-character tokens. Each character is drawn independently by SecureRandom from
 * the alphabet that joinThree builds out of upper-case letters, lower-case letters and digits.
 */
package app.config;

import app.util.PaymentHelper;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

public class RandomStringGenerator {
    public static final String CHARSET = PaymentHelper.joinThree("ABCDEFGHIJKLMNOPQRSTUVWXYZ", "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase(Locale.ROOT), "0123456789");
    public final Random random;
    public final char[] charset;
    public final char[] output;

    public RandomStringGenerator() {
        this.random = new SecureRandom();
        if (CHARSET.length() < 2) {
            throw new IllegalArgumentException();
        } else {
            this.charset = CHARSET.toCharArray();
            // Every generate call reuses this buffer, so one instance should serve one thread at a
            // time; the returned String is a copy of it.
            this.output = new char[21];
        }
    }

    public String generate() {
        for (int i = 0; i < this.output.length; ++i) {
            this.output[i] = this.charset[this.random.nextInt(this.charset.length)];
        }

        return new String(this.output);
    }
}
