/*
 * Checks that AesCrypto encryption is reversible: the wrapped text differs from the input, the
 * same passphrase restores it, and a different passphrase gives an empty string instead of
 * throwing.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The token wrapping the checkout sends ("token#secureCode" under AES with the SHA-256 of a passphrase). */
@RunWith(RobolectricTestRunner.class)
public class AesCryptoTest {

    @Test
    public void wrapsAndUnwrapsWithTheSamePassphraseOnly() {
        // The argument order differs between the two calls: encrypt takes the passphrase first,
        // decrypt takes it second.
        String wrapped = AesCrypto.encrypt("passphrase", "token#secure");
        assertNotEquals("token#secure", wrapped);
        assertEquals("token#secure", AesCrypto.decrypt(wrapped, "passphrase"));
        assertEquals("", AesCrypto.decrypt(wrapped, "other passphrase"));
    }
}
