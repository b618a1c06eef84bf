/*
 * Stores strings, ints and longs in a private SharedPreferences file with both the key name and
 * the value AES/CBC encrypted and Base64 encoded, while booleans are stored under their plain key
 * names. encrypt and decrypt build a fresh cipher on each call from aesKey and a fixed IV, so the
 * same input always gives the same output; that is what lets encryptKey(key) find an entry written
 * earlier. The constructor creates the three cipher fields and initializes them through
 * initCiphers before it opens the preferences file.
 */
package app.common.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.context.WalletApplication;
import app.util.PaymentHelper;
import vn.fenbeno.utils.HidingUtil;

public class EncryptedPreferences
{
  /**
   * Its UTF-8 bytes are the AES key for encrypt and decrypt, so their length must be 16, 24 or 32,
   * or those methods return null.
   */
  public static final String aesKey=new HidingUtil().getAESKey();
  public final Cipher decryptCipher;
  public final Cipher ecbCipher;
  public final Cipher encryptCipher;
  public final SharedPreferences preferences;
  
  public EncryptedPreferences(Context context, String name)
  {
    try
    {
      this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      this.ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      initCiphers();
      if (context == null) {
        context = WalletApplication.getAppContext().getApplicationContext();
      }
      this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
      return;
    }
    catch (GeneralSecurityException|UnsupportedEncodingException|NullPointerException e)
    {
      // Any cipher setup or context failure is rethrown unchecked, so construction either fully
      // succeeds or throws EncryptionException.
      throw new EncryptionException(e);
    }
  }
  
  /**
   * Reverses encrypt: it Base64-decodes the text, decrypts it with the same key and IV, and builds
   * a String with the platform charset that encrypt used. Bad Base64, a wrong key or broken
   * padding all end in null rather than an exception.
   */
  public String decrypt(String value)
  {
    try
    {
      // The IV must match the one in encrypt exactly, or every stored entry becomes unreadable.
      IvParameterSpec ivSpec = new IvParameterSpec("org.example.iv16".getBytes("UTF-8"));
      SecretKeySpec keySpec = new SecretKeySpec(aesKey.getBytes("UTF-8"), "AES");
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
      cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
      return new String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * A null value fails inside the try, so the method returns null.
   */
  public String encrypt(String value)
  {
    try
    {
      IvParameterSpec ivSpec = new IvParameterSpec("org.example.iv16".getBytes("UTF-8"));
      SecretKeySpec keySpec = new SecretKeySpec(aesKey.getBytes("UTF-8"), "AES");
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
      cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
      return Base64.encodeToString(cipher.doFinal(value.getBytes()), Base64.DEFAULT);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * Key names are encrypted exactly like values, so a stored key is only found by running the same
   * name through encrypt again.
   */
  public final String encryptKey(String key)
  {
    try
    {
      return encrypt(key);
    }
    catch (Exception e) {}
    return "";
  }
  


/**
 * The IV is the first block-size bytes (16 for AES) of a fixed string, and the key is a 32-byte
 * SHA-256 digest, which gives AES-256. The ECB cipher takes no IV.
 */
public void initCiphers()
      throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException
    {
      byte[] ivBytes = new byte[encryptCipher.getBlockSize()];
      System.arraycopy("com.example.paysdk.media".getBytes(), 0, ivBytes, 0, encryptCipher.getBlockSize());
      IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.reset();
      byte[] keyBytes = digest.digest("YOUR_KEY_SEED".getBytes("UTF-8"));
      SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");
      encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
      decryptCipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
      ecbCipher.init(Cipher.ENCRYPT_MODE, keySpec);
    }

  
  /**
   * Booleans are read under the plain key, matching putBoolean; an absent key gives false.
   */
  public boolean getBoolean(String key)
  {
    if (this.preferences.contains(key)) {
      return this.preferences.getBoolean(key, false);
    }
    return false;
  }
  
  public boolean getBooleanOrDefault(String key, boolean defaultValue)
  {
    if (this.preferences.contains(key)) {
      return this.preferences.getBoolean(key, defaultValue);
    }
    return defaultValue;
  }
  
  /**
   * Returns -1 when the key is absent or decryption fails, so a stored -1 looks the same as a
   * missing one; a non-numeric value throws NumberFormatException. Example: after putInt("a", 5),
   * the entry under encryptKey("a") decrypts to "5" and 5 is returned.
   */
  public int getInt(String paramString)
  {
    if (this.preferences.contains(encryptKey(paramString)))
    {
      paramString = decrypt(this.preferences.getString(encryptKey(paramString), ""));
      if (paramString != null) {
        return Integer.parseInt(paramString);
      }
    }
    return -1;
  }
  
  public Long getLong(String paramString)
  {
    if (this.preferences.contains(encryptKey(paramString)))
    {
      paramString = decrypt(this.preferences.getString(encryptKey(paramString), ""));
      if (paramString != null) {
        return Long.valueOf(paramString);
      }
    }
    return Long.valueOf(-1L);
  }
  
  /**
   * An absent key gives an empty string, while an entry that fails to decrypt gives null.
   */
  public String getString(String key)
  {
    if (this.preferences.contains(encryptKey(key))) {
      return decrypt(this.preferences.getString(encryptKey(key), ""));
    }
    return "";
  }
  
  public void putBoolean(String key, boolean value)
  {
    PaymentHelper.savePreferenceBoolean(this.preferences, key, value);
  }
  
  public void putInt(String key, int value)
  {
    putString(key, Integer.toString(value));
  }
  
  public void putLong(String key, Long value)
  {
    if (value == null)
    {
      this.preferences.edit().remove(encryptKey(key)).apply();
      return;
    }
    putString(key, Long.toString(value.longValue()));
  }
  
  public void putString(String key, String value)
  {
    SharedPreferences.Editor editor;
    // A null value deletes the entry; apply writes to disk asynchronously.
    if (value == null)
    {
      editor = this.preferences.edit().remove(encryptKey(key));
    }
    else
    {
      value = encrypt(value);
      editor = this.preferences.edit().putString(encryptKey(key), value);
    }
    editor.apply();
  }
  
  /**
   * Removes only entries under encrypted keys, so a boolean stored under its plain key stays in
   * place.
   */
  public void remove(String key)
  {
    this.preferences.edit().remove(encryptKey(key)).apply();
  }
  
  public static class EncryptionException
    extends RuntimeException
  {
    public EncryptionException(Throwable cause)
    {
      super(cause);
    }
  }
}
