/*
 * Drives a fingerprint scan tied to a keystore cipher and shows its progress in an icon and a
 * status text. Each start first runs createKey to generate the "my_key" AES key in
 * AndroidKeyStore, then loads that key, initializes an encrypt cipher and passes it to
 * FingerprintManager.authenticate with this object as the callback. Failures and help hints show a
 * warning for 1600 ms before resetHintRunnable restores the hint. A success shows the success
 * state and calls the listener 1300 ms later. startAuth and startAuthentication differ only in how
 * they report errors and in the availability check.
 */
package app.common.ui;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * FingerprintManager and KeyGenParameterSpec need API 23; the annotation only silences lint, so
 * callers must check the version.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthHandler extends FingerprintManager.AuthenticationCallback
{
  public Cipher cipher;
  public final ImageView iconView;
  public KeyGenerator keyGenerator;
  public KeyStore keyStore;
  public final AuthSuccessListener listener;
  public final FingerprintManager fingerprintManager;
  
  public CancellationSignal cancellationSignal;
  
  /**
   * Restores the idle hint color, text and icon; showError posts it, and a success cancels it.
   */
  public Runnable resetHintRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      FingerprintAuthHandler.this.statusView.setTextColor(FingerprintAuthHandler.this.statusView.getResources().getColor(R.color.hint_color, null));
      FingerprintAuthHandler.this.statusView.setText(FingerprintAuthHandler.this.statusView.getResources().getString(R.string.text_finger_login));
      FingerprintAuthHandler.this.iconView.setImageResource(R.drawable.touchid);
    }
  };
  
  public final TextView statusView;
  
  public FingerprintAuthHandler(FingerprintManager fingerprintManager, ImageView iconView, TextView statusView, AuthSuccessListener listener)
  {
    this.fingerprintManager = fingerprintManager;
    this.iconView = iconView;
    this.statusView = statusView;
    this.listener = listener;
  }
  
  /**
   * The key can only be used after user authentication, so the cipher becomes usable once the scan
   * succeeds. Checked exceptions are rethrown as RuntimeException, which both start methods catch.
   */
  public void createKey()
  {
    try
    {
      this.keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
      this.keyGenerator.init(new KeyGenParameterSpec.Builder("my_key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("CBC").setUserAuthenticationRequired(true).setEncryptionPaddings("PKCS7Padding").build());
      this.keyGenerator.generateKey();
      return;
    }
    catch (NoSuchProviderException|NoSuchAlgorithmException|InvalidAlgorithmParameterException e)
    {
      throw new RuntimeException(e);
    }
  }
  
  /** Starts a scan with a cipher on the "my_key" key; the result comes back to this callback. */
  public void startAuth(Context context)
  {
    // Unlike startAuthentication, this path skips isFingerprintAvailable and reports setup errors
    // in the status view.
    try
    {
      createKey();
      this.keyStore = KeyStore.getInstance("AndroidKeyStore");
      // AndroidKeyStore must be loaded before getKey can return the entry.
      this.keyStore.load(null);
      this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
      this.cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) this.keyStore.getKey("my_key", null));
    }
    catch (Exception e)
    {
      showError(e.getMessage());
      return;
    }
    this.cancellationSignal = new CancellationSignal();
    // The cancellation signal is kept in a field so the scan can be cancelled later.
    this.fingerprintManager.authenticate(new FingerprintManager.CryptoObject(this.cipher), this.cancellationSignal, 0, this, null);
  }

  /**
   * A scan needs hardware, at least one enrolled finger and a secured lock screen; if any of these
   * is missing, the result is false.
   */
  public boolean isFingerprintAvailable(Context context)
  {
    return (this.fingerprintManager.isHardwareDetected()) && (this.fingerprintManager.hasEnrolledFingerprints()) && (((KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceSecure());
  }
  
  public final void showError(CharSequence message)
  {
    this.iconView.setImageResource(R.drawable.ic_fingerprint_error);
    this.statusView.setText(message);
    this.statusView.setTextColor(this.statusView.getResources().getColor(R.color.warning_color, null));
    // Removing the pending reset first restarts the 1600 ms timer, so an earlier reset cannot
    // clear a newer message.
    this.statusView.removeCallbacks(this.resetHintRunnable);
    this.statusView.postDelayed(this.resetHintRunnable, 1600L);
  }
  
  /**
   * Errors are ignored, so the status view keeps whatever it last showed.
   */
  @Override
  public void onAuthenticationError(int errorCode, CharSequence message) {}
  
  @Override
  public void onAuthenticationFailed()
  {
    showError(this.iconView.getResources().getString(R.string.pin_code_fingerprint_not_recognized));
  }
  
  @Override
  public void onAuthenticationHelp(int helpCode, CharSequence message)
  {
    showError(message);
  }
  
  @Override
  public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result)
  {
    // Cancels a pending reset so the hint does not overwrite the success message before the
    // listener runs.
    this.statusView.removeCallbacks(this.resetHintRunnable);
    this.iconView.setImageResource(R.drawable.ic_fingerprint_success);
    this.statusView.setTextColor(this.statusView.getResources().getColor(R.color.success_color, null));
    this.statusView.setText(this.statusView.getResources().getString(R.string.pin_code_fingerprint_success));
    this.iconView.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        FingerprintAuthHandler.this.listener.onAuthSuccess();
      }
    }, 1300L);
  }
  
  public void startAuthentication(Context context)
  {
    boolean cipherReady;
    try
    {
      // An existing keystore instance is reused across calls.
      if (this.keyStore == null) {
        this.keyStore = KeyStore.getInstance("AndroidKeyStore");
      }
      createKey();
      this.keyStore.load(null);
      SecretKey secretKey = (SecretKey)this.keyStore.getKey("my_key", null);
      this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
      this.cipher.init(Cipher.ENCRYPT_MODE, secretKey);
      cipherReady = true;
    }
    catch (Exception e)
    {
      cipherReady = false;
    }
    // A setup failure ends this method silently, with no scan and no message.
    if (!cipherReady) {
      return;
    }
    FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(this.cipher);
    if (isFingerprintAvailable(context))
    {
      this.cancellationSignal = new CancellationSignal();
      this.fingerprintManager.authenticate(cryptoObject, this.cancellationSignal, 0, this, null);
    }
  }

  public static abstract interface AuthSuccessListener
  {
    public abstract void onAuthSuccess();
  }
}
