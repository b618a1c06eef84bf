/*
 * Builds a signed JSON request for one bank group and posts it. The current date, a random request
 * id, the group id and the wallet secret are hashed into secureCode so the server can check the
 * body. The request path gets an extra segment from ApiConstants.bankNames when one is mapped.
 */
package app.config;

import android.util.Log;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/** Bank list of a bank group (-99 = all banks) from the wallet service; null when the call fails. */
public class BankApiClient {
    public static String getBankList(String groupId) {
        try {
            String requestDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
            String requestId = UUID.randomUUID().toString();
            JSONObject body = new JSONObject();
            body.put("bankGroupId", groupId);
            body.put("requestDate", requestDate);
            body.put("requestId", requestId);
            // Fields are joined with '|' in the order group id, date, request id, secret; changing
            // the order or the separator changes the hash.
            body.put("secureCode", DeviceUtils.sha256Hex(groupId + "|" + requestDate + "|" + requestId + "|" + DeviceUtils.getSecretKey(ApiConstants.bankListPath)));
            String segment = ApiConstants.bankNames.get(ApiConstants.bankListPath);
            String url = "https://api.wallet.example/rest/wallet/" + (segment == null ? "" : segment + "/") + ApiConstants.bankListPath;
            return DeviceUtils.postRequest(url, body.toString());
        } catch (Exception e) {
            // Any failure, whether network, JSON or hashing, is logged and reported as null.
            Log.e("BankApiClient", "------EX = " + e.getMessage());
            return null;
        }
    }
}
