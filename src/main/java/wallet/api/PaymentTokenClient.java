/*
 * Fetches a payment token for a wallet from the app gateway with one synchronous JSON POST.
 * getPaymentToken derives a key string from the wallet id through PaymentHelper and sends its
 * SHA-256 hex digest with the wallet id in a GetPaymentTokenRequest. It adds a fixed bearer
 * header, plus the session token when one exists, and maps the reply with Gson. Exceptions are
 * caught and logged, so callers receive either a parsed response or null and must check for null.
 */
package wallet.api;

import android.text.TextUtils;
import android.util.Log;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.DeviceUtils;
import app.context.WalletApplication;
import app.session.SessionManager;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenResponse;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import com.google.gson.Gson;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

import vn.fenbeno.utils.HidingUtil;

/**
 * Helper class to call remote Endpoints for token payment
 */
public class PaymentTokenClient {


    /**
     * Remote service to get app token based on walletId
     *
     * @param walletId wallet id for being associated with app token
     * @return app token
     */
    public static GetPaymentTokenResponse getPaymentToken(final String walletId) {

        final StringBuilder builder = PaymentHelper.concatTwoWithBar(walletId,"|");
        String masKey = PaymentHelper.appendDecryptedMasKey(new HidingUtil(),builder);

        // Only the SHA-256 hex digest of masKey is placed in the request; the key string itself is
        // not sent.
        GetPaymentTokenRequest data = new GetPaymentTokenRequest(walletId, DeviceUtils.sha256Hex(masKey));

        PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.TokenService", Log.DEBUG, "----secureCode: ***");
        PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.TokenService", Log.DEBUG, "----combined Data: ***");
        GetPaymentTokenResponse info = null;

        try {

            HttpParams httpParams = new BasicHttpParams();
            // The connect and socket read limits are both 30000 ms, that is 30 seconds each.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            String url = "https://api.ewallet.example/rest/appgw/v1.0.0/paymentToken/getPaymentToken";
            HttpPost httpPost = new HttpPost(url);

            PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.TokenService", Log.DEBUG, "------API = " + url);

            ObjectWriter jackson = new ObjectMapper().writer().withDefaultPrettyPrinter();

            // The result of this serialization is not used; the request body is built below
            try {

                jackson.writeValueAsString(data);
            } catch (IOException ex) {

                PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.TokenService", Log.DEBUG, "------EX = " + ex.getMessage());
            }
            // Gson, not the Jackson writer above, produces the body that is sent, so field names
            // follow Gson's mapping of GetPaymentTokenRequest.
            String json = new Gson().toJson(data);

            Log.e("com.briveren.brivinia.soft.vnptpaysdkfull.services.TokenService", "====JSON: ***");

            StringEntity stringEntity = new StringEntity(json, "UTF-8");
            httpPost.setEntity(stringEntity);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            String basicAuth = "Bearer APPGW_ACCESS_TOKEN";
            httpPost.setHeader("Authorization", basicAuth);
            // The session token goes into X-Auth-Token only when it is non-null and non-empty;
            // Authorization always carries the fixed bearer value.
            if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase(""))
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());

            // execute blocks the calling thread until the reply arrives or a timeout fires, so
            // this method must not run on the Android main thread.
            HttpResponse resp = httpClient.execute(httpPost);
            HttpEntity entity = resp.getEntity();
            InputStream inStream = entity.getContent();
            String content;
            if (inStream != null) {

                content = Utility.readLinesToString(inStream);
                Log.e("com.briveren.brivinia.soft.vnptpaysdkfull.services.TokenService", "====result: ***");
            } else {
                // This placeholder is not JSON, so the Gson parse below throws and the catch
                // leaves the method returning null.
                content = "Did not work!";
            }

            Gson parser = new Gson();

            // The HTTP status is not consulted: an empty body returns null, and any JSON body,
            // even one sent with an error status, is mapped into GetPaymentTokenResponse.
            if (!TextUtils.isEmpty(content)) {
                info = parser.fromJson(content, GetPaymentTokenResponse.class);
            }
        } catch (Exception e) {
            PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.TokenService", Log.DEBUG, "InputStream = " + e.getMessage());
        }

        return info;
    }
}
