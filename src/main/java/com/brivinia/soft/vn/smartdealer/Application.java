/*
 * Configures the wallet SDK at process start. On the first run it creates the shared
 * WalletSdkConfig.instance, works out a device identifier and stores it through Utility. On every
 * onCreate it then points AppUtils at MainActivity and sets the config's sync, cancel, colour,
 * environment and key fields. Those config writes depend on instance being non-null, which holds
 * because the guarded block creates it when it is absent.
 */
package com.brivinia.soft.vn.smartdealer;

import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;

import app.util2.AppUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.WalletSdkConfig;

import java.lang.reflect.Method;
import java.util.UUID;

public class Application extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        String clientName = getString(R.string.app_name);
        String partnerCode = "YOUR_PARTNER_CODE";
        String hashPartnerCode = "YOUR_HASH_PARTNER_CODE";

        // The null check keeps an existing instance, so the identifier lookup runs only when the
        // config is first created.
        if (WalletSdkConfig.instance == null) {
            WalletSdkConfig.instance = new WalletSdkConfig(this, clientName, partnerCode, hashPartnerCode);

            try {
                Class<?> c = Class.forName("android.os.SystemProperties");

                Method method = c.getMethod("get", String.class, String.class);

                // Reads the system property through reflection with "Error" as the default, so a
                // result of "Error" means the property gave no value and the fallback runs.
                String serialnumber = (String) (method.invoke(c, "sys.serialnumber", "Error"));

                // Fallback order: Build.SERIAL if it is non-empty, then a random UUID if the value
                // is "unknown" in any case. If Build.SERIAL is null or empty, the value stays
                // "Error" and is saved as it is.
                if (serialnumber.equals("Error")) {
                    String buildSerial = Build.SERIAL;
                    if (buildSerial != null && !buildSerial.equals(""))
                        serialnumber = buildSerial;
                    if (serialnumber.equalsIgnoreCase("unknown"))
                        serialnumber = UUID.randomUUID().toString();

                    if (serialnumber != null && !serialnumber.equals("")) {
                        Utility.saveUuid(this, serialnumber);
                    }
                } else {
                    Utility.saveUuid(this, serialnumber);
                }

                Utility.getUuid(this);

                PaymentLogger.debug("FenbeNoSdkManager", Log.DEBUG, " - serialNumber = " + serialnumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AppUtils.homeActivityClass = MainActivity.class;

        WalletSdkConfig config = WalletSdkConfig.instance;
        config.autoSync = true;
        config.cancelled = true;
        config.primaryColorRes = R.color.primary;
        config.env = "SHOP_CTV_SDK";
        config.privateKey = "YOUR_PRIVATE_KEY";
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
