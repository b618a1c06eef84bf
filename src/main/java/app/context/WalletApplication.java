/*
 * Sets up process-wide state when the application starts: it works out a device identifier, stores
 * it through Utility, publishes the application as the static appContext and hands it to
 * FingerprintAuthHelper. The static accessors read appContext, so they work only after onCreate
 * has assigned it. onTerminate empties the observer list of the per-instance DataObserverAdapter
 * before the framework call.
 */
package app.context;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import app.auth.fingerprint.FingerprintAuthHelper;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import data.observer.DataObserverAdapter;

import java.lang.reflect.Method;
import java.util.UUID;

public class WalletApplication extends Application {

    public static final String TAG = WalletApplication.class.getSimpleName();
    public static Context appContext;
    public final DataObserverAdapter cache;

    public WalletApplication() {
        this.cache = new DataObserverAdapter();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String secondInstance = "SDK_VnptWallet";
        SharedPreferences previousPreferences = getApplicationContext().getSharedPreferences(secondInstance, Context.MODE_PRIVATE);
        SharedPreferences.Editor upgradeEditor = previousPreferences.edit();

        String serialNumber = null;
        try {
            // SystemProperties is not public SDK API, so its get(key, default) method is reached
            // by reflection; when the property is absent the supplied default "Error" comes back.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            serialNumber = (String) get.invoke(c, "sys.serialnumber", "Error");
            // Fallback chain: a non-empty Build.SERIAL replaces "Error", and the value "unknown"
            // is swapped for a random UUID. For example, property absent and Build.SERIAL
            // "unknown" ends with a fresh UUID being saved.
            if (serialNumber.equals("Error")) {
                String buildSerial = Build.SERIAL;
                if (buildSerial != null && !buildSerial.equals("")) {
                    serialNumber = buildSerial;
                }
                if (serialNumber.equalsIgnoreCase("unknown")) {
                    serialNumber = UUID.randomUUID().toString();
                }

                if (serialNumber != null && !serialNumber.equals("")) {
                    Utility.saveUuid(getApplicationContext(), serialNumber);
                }
            } else {
                Utility.generateUuid(getApplicationContext());
            }

            String uuid = Utility.getUuid(getApplicationContext());

            PaymentLogger.debug(TAG, Log.DEBUG, " - serialNumber = " + serialNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appContext = this;
        FingerprintAuthHelper.getInstance(this);
    }

    @Override
    public void onTerminate() {
        if (this.cache != null && this.cache.observers != null) {
            this.cache.observers.clear();
        }

        super.onTerminate();
    }

    /** The wallet's context: this application, or the host app's context the SDK was set up with. */
    public static Context getInstance() {
        return getAppContext();
    }

    public static Context getAppContext() {
        // Locks on the object held in appContext; before onCreate assigns it the field is null,
        // and entering the block throws NullPointerException.
        synchronized (appContext) {
            return appContext;
        }

    }
}
