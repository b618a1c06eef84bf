/*
 * Confirms a phone number's registration with the wallet gateway on a background thread, retrying
 * on a timer until the server accepts it or the attempts run out. Each pass waits, builds a signed
 * JSON request from the phone number, the logged-in session and a decrypted key, posts it, and
 * parses the reply. The public finished flag is the only result other code can observe.
 */
package app.login;

import android.text.TextUtils;
import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRegister;

import com.google.gson.Gson;

import app.config.DeviceUtils;
import app.context.WalletApplication;
import app.session.SessionManager;
import app.util.PaymentHelper;
import wallet.api.NotificationApi;

import java.io.InputStream;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

public class ConfirmRegisterThread extends Thread {
    public String phoneNumber;
    /**
     * Becomes true on a "00" reply and also when the retries run out, so it shows the thread is
     * done, not that it succeeded.
     */
    public boolean finished = false;

    public ConfirmRegisterThread(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        int retryCount = 0;
        while (true) {
            try {
                // The wait comes before every request, including the first; an interrupt only cuts
                // this wait short and does not stop the loop.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                //ignore
            }
            retryCount++;
            if (retryCount >= 3) {
                finished = true;
                return;
            }
            String jsonString = "";
            String phoneNumber = this.phoneNumber;
            // Colons are stripped from the formatted timestamp before it is sent.
            String requestDate = PaymentHelper.formatRequestDate("-", "", " ", "").replaceAll(":", "").trim();
            String secureCode = "";
            try {
                HttpClient httpClient = new DefaultHttpClient();
                String url = "https://api.wallet.example/rest/appgw/v1.0.0/voucher/confirmRegister";
                HttpPost request = new HttpPost(url);
                Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/voucher/addReference");
                String requestId = UUID.randomUUID().toString();
                HidingUtil configKeys = new HidingUtil();
                SessionManager userSession = SessionManager.getInstance(WalletApplication.getAppContext());
                String userPhone = userSession.isLoggedIn() ? userSession.getPhone() : "";
                // An empty number falls back to the session phone, and a match that differs only
                // in case is replaced by the session's exact spelling, so the hash below uses that
                // value.
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.equalsIgnoreCase(userPhone)) {
                    phoneNumber = userPhone;
                }
                // The secure code signs the phone number joined by "|" to the decrypted key, so
                // the server can check the number was not altered.
                secureCode = DeviceUtils.sha256Hex(phoneNumber + "|" + configKeys.decryptKey(new HidingUtil().getSecretKeyMas()));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("requestId", requestId);
                jsonObject.put("requestDate", requestDate);
                jsonObject.put("phoneNumber", phoneNumber);
                jsonObject.put("secureCode", secureCode);

                String body = jsonObject.toString();
                StringEntity se = new StringEntity(body);
                request.setEntity(se);
                request.setHeader("Accept", "application/json");
                request.setHeader("Content-type", "application/json");
                request.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
                String token = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken();
                // The session token header is added only when the session holds a non-empty token.
                if (token != null && !token.equalsIgnoreCase("")) {
                    request.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
                }
                HttpResponse response = httpClient.execute(request);
                InputStream in = response.getEntity().getContent();
                if (in != null) {
                    jsonString = NotificationApi.readStream(in);
                }
            } catch (Exception e) {
                // On any network or build failure jsonString stays empty, so the parse below
                // yields no result and the pass counts as a failed try.
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);
            }
            Log.e("------Result", jsonString);
            try {
                Gson parser = new Gson();
                NotificationRegister response = parser.fromJson(jsonString, NotificationRegister.class);

                // Only error code "00" ends the loop early; a null reply or missing code throws,
                // is swallowed, and leads to another pass.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    finished = true;
                }
            } catch (Exception e) {
                //ignore
            }
            if (finished) {
                break;
            }
        }
    }
}
