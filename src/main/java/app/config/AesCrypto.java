/*
 * Encrypts strings with AES in CBC mode and PKCS7 padding under a fixed IV, keyed by hashing a
 * passphrase, with ciphertext carried as Base64 text. Given the same passphrase, encrypt and
 * decrypt undo each other, but they take their arguments in opposite order. Both return an empty
 * string instead of throwing when the cipher or the encoding fails.
 */
package app.config;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {
    public static final byte[] ZERO_IV = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static String decrypt(String cipherText, String key) {
        try {
            SecretKeySpec secretKeySpec = buildKey(key);
            // Flag 2 is Base64.NO_WRAP, matching the output of encrypt.
            byte[] input = Base64.decode(cipherText, 2);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Mode 2 is Cipher.DECRYPT_MODE. A padding failure from a wrong key or damaged input
            // is caught and gives an empty string.
            cipher.init(2, secretKeySpec, new IvParameterSpec(ZERO_IV));
            byte[] plainText = cipher.doFinal(input);
            return new String(plainText, "UTF-8");
        } catch (UnsupportedEncodingException | GeneralSecurityException e) {
            return "";
        }
    }

    public static String encrypt(String key, String plainText) {
        try {
            SecretKeySpec secretKeySpec = buildKey(key);
            byte[] data = plainText.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKeySpec, new IvParameterSpec(ZERO_IV));
            byte[] input = cipher.doFinal(data);
            return Base64.encodeToString(input, 2);
        } catch (UnsupportedEncodingException | GeneralSecurityException e) {
            return "";
        }
    }

    // The AES key is the SHA-256 digest of the given passphrase.
    public static SecretKeySpec buildKey(String key) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] secretKey = key.getBytes("UTF-8");
        sha.update(secretKey, 0, secretKey.length);
        // The digest is always 32 bytes, so the key is AES-256 whatever the passphrase length.
        byte[] key32 = sha.digest();
        return new SecretKeySpec(key32, "AES");
    }
}
