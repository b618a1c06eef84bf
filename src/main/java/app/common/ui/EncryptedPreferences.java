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
  public static final String aesKey=new HidingUtil().getAESKey();
  public final Cipher decryptCipher;
  public final Cipher ecbCipher;
  public final Cipher encryptCipher;
  public final SharedPreferences preferences;
  
  public EncryptedPreferences(Context paramContext, String paramString)
  {
    try
    {
      this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      this.ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      initCiphers();
      if (paramContext == null) {
        paramContext = WalletApplication.getAppContext().getApplicationContext();
      }
      this.preferences = paramContext.getSharedPreferences(paramString, 0);
      return;
    }
    catch (GeneralSecurityException|UnsupportedEncodingException|NullPointerException localException)
    {
      throw new EncryptionException(localException);
    }
  }
  
  public String decrypt(String paramString)
  {
    try
    {
      IvParameterSpec localIvParameterSpec = new IvParameterSpec("org.example.iv16".getBytes("UTF-8"));
      SecretKeySpec localSecretKeySpec = new SecretKeySpec(aesKey.getBytes("UTF-8"), "AES");
      Cipher localCipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
      localCipher.init(2, localSecretKeySpec, localIvParameterSpec);
      paramString = new String(localCipher.doFinal(Base64.decode(paramString, 0)));
      return paramString;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
  
  public String encrypt(String paramString)
  {
    try
    {
      IvParameterSpec localIvParameterSpec = new IvParameterSpec("org.example.iv16".getBytes("UTF-8"));
      SecretKeySpec localSecretKeySpec = new SecretKeySpec(aesKey.getBytes("UTF-8"), "AES");
      Cipher localCipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
      localCipher.init(1, localSecretKeySpec, localIvParameterSpec);
      paramString = Base64.encodeToString(localCipher.doFinal(paramString.getBytes()), 0);
      return paramString;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
  
  public final String encryptKey(String paramString)
  {
    try
    {
      paramString = encrypt(paramString);
      return paramString;
    }
    catch (Exception localException) {}
    return "";
  }
  


public void initCiphers()
      throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException
    {
      byte[] arrayOfByte1 = new byte[encryptCipher.getBlockSize()];
      System.arraycopy("com.example.paysdk.media".getBytes(), 0, arrayOfByte1, 0, encryptCipher.getBlockSize());
      IvParameterSpec localIvParameterSpec = new IvParameterSpec(arrayOfByte1);
      MessageDigest localMessageDigest = MessageDigest.getInstance("SHA-256");
      localMessageDigest.reset();
      byte[] arrayOfByte2 = localMessageDigest.digest("YOUR_KEY_SEED".getBytes("UTF-8"));
      SecretKeySpec localSecretKeySpec = new SecretKeySpec(arrayOfByte2, "AES/CBC/PKCS5Padding");
      encryptCipher.init(1, localSecretKeySpec, localIvParameterSpec);
      decryptCipher.init(2, localSecretKeySpec, localIvParameterSpec);
      ecbCipher.init(1, localSecretKeySpec);
    }

  
  public boolean getBoolean(String paramString)
  {
    if (this.preferences.contains(paramString)) {
      return this.preferences.getBoolean(paramString, false);
    }
    return false;
  }
  
  public boolean getBooleanOrDefault(String paramString, boolean paramBoolean)
  {
    if (this.preferences.contains(paramString)) {
      return this.preferences.getBoolean(paramString, paramBoolean);
    }
    return paramBoolean;
  }
  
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
  
  public String getString(String paramString)
  {
    if (this.preferences.contains(encryptKey(paramString))) {
      return decrypt(this.preferences.getString(encryptKey(paramString), ""));
    }
    return "";
  }
  
  public void putBoolean(String paramString, boolean paramBoolean)
  {
    PaymentHelper.savePreferenceBoolean(this.preferences, paramString, paramBoolean);
  }
  
  public void putInt(String paramString, int paramInt)
  {
    putString(paramString, Integer.toString(paramInt));
  }
  
  public void putLong(String paramString, Long paramLong)
  {
    if (paramLong == null)
    {
      this.preferences.edit().remove(encryptKey(paramString)).apply();
      return;
    }
    putString(paramString, Long.toString(paramLong.longValue()));
  }
  
  public void putString(String paramString1, String paramString2)
  {
    SharedPreferences.Editor localEditor;
    if (paramString2 == null)
    {
      localEditor = this.preferences.edit().remove(encryptKey(paramString1));
    }
    else
    {
      paramString2 = encrypt(paramString2);
      localEditor = this.preferences.edit().putString(encryptKey(paramString1), paramString2);
    }
    localEditor.apply();
  }
  
  public void remove(String paramString)
  {
    this.preferences.edit().remove(encryptKey(paramString)).apply();
  }
  
  public static class EncryptionException
    extends RuntimeException
  {
    public EncryptionException(Throwable paramThrowable)
    {
      super(paramThrowable);
    }
  }
}
