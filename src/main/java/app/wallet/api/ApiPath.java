/*
 * Turns a route path into a full URL string. toString picks a base URL through
 * ServerTypeSwitch.ordinalMap and stores it in the static baseUrl, which all instances share. It
 * then appends path and passes the result through Uri.Builder. The decrypted base URL is computed
 * once, when the class loads.
 */
package app.wallet.api;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.FeatureFlags;
import vn.fenbeno.utils.HidingUtil;

public class ApiPath implements Parcelable {
    public static final String decryptedBaseUrl;

    static {
        HidingUtil hidingUtil = new HidingUtil();
        decryptedBaseUrl = hidingUtil.decryptKey(new HidingUtil().getPathUrlPro());
    }

    public static String baseUrl =
            "https://sandbox.payment.example/rest";

    public final String path;

    public ApiPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        String url;
        // index 1 is the configured server type
        switch (ServerTypeSwitch.ordinalMap[1]) {
            case 1:
            case 2:
                url = decryptedBaseUrl;
                break;

            default:
                url = "https://sandbox.payment.example/rest";
                break;
        }
        // Each call overwrites the shared static baseUrl, so other code reading it sees the URL
        // chosen by the latest toString.
        baseUrl = url;

        StringBuilder uriString = new StringBuilder(baseUrl);
        uriString.append(path);
        // encodedPath takes the string as already encoded, so characters in path are not escaped a
        // second time.
        Uri uri = new Uri.Builder().encodedPath(uriString.toString()).build();
        return uri.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        // Whatever reads this parcel must read the path string first and then this int.
        dest.writeInt(0);
    }

    // maps server type ordinals to the cases of the switch in toString
    public static class ServerTypeSwitch {
        public static final int[] ordinalMap;

        static {
            FeatureFlags.com$vnpt$brivinia$soft$vnptpaysdkfull$internal$tool$Utility$ServerType$s$values();
            ordinalMap = new int[3];
            try {
                ordinalMap[1] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                ordinalMap[2] = 2;
            } catch (NoSuchFieldError e) {
            }
        }
    }
}
