package app.auth.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import app.common.ui.FingerprintAuthHandler;
import app.common.ui.Utility;

/**
 * Singleton helper that tells whether fingerprint login is available on the
 * current device via {@link #isAvailable(Context)}.
 *
 * <p>On platforms older than API 23 the fingerprint APIs do not exist, so
 * {@link #isAvailable(Context)} returns {@code false}.
 */
public class FingerprintAuthHelper {

    /**
     * Created by the first getInstance call; every later call returns it, whatever context is
     * passed.
     */
    public static FingerprintAuthHelper instance;
    public FingerprintManager fingerprintManager;
    public FingerprintAuthHandler authHandler;
    public KeyguardManager keyguardManager;

    /**
     * Below API 23 all three fields stay null. authHandler is built only when a FingerprintManager
     * is returned.
     */
    public FingerprintAuthHelper(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((fingerprintManager = context.getSystemService(FingerprintManager.class)) != null) {
                authHandler = new FingerprintAuthHandler(fingerprintManager, null, null, new NoopAuthCallback());
            }
            keyguardManager = context.getSystemService(KeyguardManager.class);
        }
    }

    /**
     * Not synchronized, and the context given on the first call is the one kept for the managers.
     */
    public static FingerprintAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FingerprintAuthHelper(context);
        }
        return instance;
    }

    /**
     * All of keyguardManager, authHandler and fingerprintManager must be non-null. Otherwise this
     * reports false without asking Utility.
     */
    public boolean isAvailable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (keyguardManager != null) {
                if (authHandler != null && fingerprintManager != null) {
                    return Utility.isFingerprintAvailable(context, keyguardManager, authHandler);
                }
            }
        }
        return false;
    }

    /** Callback that ignores authentication events. */
    public static class NoopAuthCallback implements FingerprintAuthHandler.AuthSuccessListener {

        @Override
        public void onAuthSuccess() {
        }
    }
}
