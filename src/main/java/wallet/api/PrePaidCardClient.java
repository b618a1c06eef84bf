/*
 * Calls three wallet endpoints, for prepaid card creation, prepaid card lookup and user
 * verification lookup, each by posting a JSON object and mapping the reply into
 * PrePaidCardInfoResult. All three follow one shape: compute a request date and a random
 * requestId, and look up an optional bank folder in ApiConstants.bankNames to insert into the URL
 * path. They then set a fixed bearer token, OTP-VERSION and, when present, the session token,
 * execute synchronously, read the body with readStream and parse it with Gson. The result is a
 * parsed object, a blank object when parsing throws, or null when the body was empty or the
 * request failed.
 */
package wallet.api;

import android.util.Log;

import app.config.ApiConstants;
import app.context.WalletApplication;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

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

public class PrePaidCardClient {
    public PrePaidCardClient() {
    }

    /**
     * Decodes the stream as UTF-8 and joins its lines through PaymentHelper.concatTwo. readLine
     * strips line terminators, and an empty stream returns the empty string. The stream is closed
     * after the last line is read.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String html = "";
        String hlp = "";
        while ((hlp = reader.readLine()) != null) {
            html = PaymentHelper.concatTwo(html, hlp);
        }
        inputStream.close();
        return html;
    }

    public PrePaidCardInfoResult createPrepaidCard(final WalletUser user){
        PrePaidCardInfoResult info = new PrePaidCardInfoResult();
        // The request date comes from PaymentHelper.replaceAllPatterns, after which colons are
        // removed and surrounding whitespace is trimmed.
        String strRequestDate = PaymentHelper.replaceAllPatterns("-",""," ","").replaceAll(":","").trim();

        String url;
        HttpClient httpClient;
        HttpPost httpPost;
        InputStream inStream = null;
        String content;
        try {
            // The client is built with default parameters, so unlike getVerifyUserInfo no explicit
            // connect or read timeout is set.
            httpClient = new DefaultHttpClient();
            // When bankNames has an entry for the endpoint path, that value plus a slash goes
            // between rest/wallet/ and the path. An entry X gives
            // rest/wallet/X/prepaidCard/createPrepaidCard; no entry gives
            // rest/wallet/prepaidCard/createPrepaidCard.
            final String bankFolder = ApiConstants.bankNames.get("prepaidCard/createPrepaidCard") != null ? ApiConstants.bankNames.get("prepaidCard/createPrepaidCard") + "/" : "";
            url = new StringBuilder().append("https://api.ewallet.example/rest/wallet/").append(bankFolder).append("prepaidCard/createPrepaidCard").toString();
            httpPost = new HttpPost(url);
            Log.e("------API", url);
            org.json.JSONObject dataJSON = new org.json.JSONObject();
            dataJSON.put("walletId", user.getWalletId());
            dataJSON.put("walletUserId", user.getId());
            dataJSON.put("phoneNumber", user.getPhoneNumber());

            try {
                // If getName or getIdNumber returns null, the exception is ignored and the request
                // is still sent. A null name drops both fullName and idNumber, while a null ID
                // number drops only idNumber.
                dataJSON.put("fullName", AppUtils.removeVietnameseDiacritics(user.getName().trim()));
                dataJSON.put("idNumber",user.getIdNumber().trim());
            } catch (Exception ignored){
            }

            dataJSON.put("requestDate", strRequestDate);

            // A new UUID is made on each call, so a retry of this method is sent with a different
            // requestId.
            dataJSON.put("requestId", "" + UUID.randomUUID().toString());
            final String data = dataJSON.toString();
            Log.e("------JSON", "length=" + data.length());
            // No charset is given, so the entity uses HttpCore's default encoding rather than
            // UTF-8.
            StringEntity stringEntity = new StringEntity(data);
            httpPost.setEntity(stringEntity);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");

            httpPost.setHeader("Authorization", "Bearer WALLET_ACCESS_TOKEN");

            httpPost.setHeader("OTP-VERSION", "v2.0.0");
            if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase(""))
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());

            // execute blocks until the reply arrives, so this must run off the Android main
            // thread.
            final HttpResponse resp = httpClient.execute(httpPost);
            final HttpEntity entity = resp.getEntity();
            inStream = entity.getContent();
            if (inStream != null) {
                content = readStream(inStream);
            } else {
                // The placeholder text is not JSON, so it ends in the blank-object case below.
                content = "Did not work!";
            }
        } catch (Exception e) {
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);
            // Any failure while building, sending or reading sets content to empty. Gson returns
            // null for empty input, so the method then returns null.
            content = "";
        }
        Log.e("------Result", content);

        Gson parser = new Gson();

        try {
            // If parsing throws, info keeps the blank PrePaidCardInfoResult created at the top, so
            // the caller gets an empty object instead of null.
            info = parser.fromJson(content, PrePaidCardInfoResult.class);
        } catch (Exception e) {
            Log.e("===FEE=exx", e.getLocalizedMessage() + "");
        }

        if (info == null) {
            return null;
        }

        return info;
    }

    /**
     * Same flow as createPrepaidCard, but the ids arrive as longs and the body has no name or ID
     * number, so no put needs a guard. The full JSON body is logged instead of its length.
     */
    public PrePaidCardInfoResult getPrepaidCardInfo(final long walletId, final long walletUserId, final String phoneNumber) {

        PrePaidCardInfoResult info = new PrePaidCardInfoResult();
        String strRequestDate = PaymentHelper.replaceAllPatterns("-",""," ","").replaceAll(":","").trim();

        String url;
        HttpClient httpClient;
        HttpPost httpPost;
        InputStream inStream = null;
        String content;
        try {
            httpClient = new DefaultHttpClient();
            // The bank folder is looked up under this endpoint's own path, so each endpoint can be
            // routed to a different folder.
            final String bankFolder = ApiConstants.bankNames.get("prepaidCard/getPrepaidCardInfo") != null ? ApiConstants.bankNames.get("prepaidCard/getPrepaidCardInfo") + "/" : "";
            url = new StringBuilder().append("https://api.ewallet.example/rest/wallet/").append(bankFolder).append("prepaidCard/getPrepaidCardInfo").toString();

            httpPost = new HttpPost(url);
            Log.e("------API", url);
            org.json.JSONObject dataJSON = new org.json.JSONObject();
            dataJSON.put("walletId", walletId);
            dataJSON.put("walletUserId", walletUserId);
            dataJSON.put("phoneNumber", phoneNumber);
            dataJSON.put("requestDate", strRequestDate);

            dataJSON.put("requestId", "" + UUID.randomUUID().toString());
            final String data = dataJSON.toString();
            Log.e("------JSON", data);
            StringEntity stringEntity = new StringEntity(data);
            httpPost.setEntity(stringEntity);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");

            httpPost.setHeader("Authorization", "Bearer WALLET_ACCESS_TOKEN");

            httpPost.setHeader("OTP-VERSION", "v2.0.0");
            if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase(""))
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());

            final HttpResponse resp = httpClient.execute(httpPost);
            final HttpEntity entity = resp.getEntity();
            inStream = entity.getContent();
            if (inStream != null) {
                content = readStream(inStream);
            } else {
                content = "Did not work!";
            }
        } catch (Exception e) {
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);
            content = "";
        }
        Log.e("------Result", content);

        Gson parser = new Gson();

        try {
            // Same outcomes as in createPrepaidCard: empty content gives null, and a parse failure
            // gives the blank object.
            info = parser.fromJson(content, PrePaidCardInfoResult.class);
        } catch (Exception e) {
            Log.e("===FEE=exx", e.getLocalizedMessage() + "");
        }

        if (info == null) {
            return null;
        }

        return info;
    }

    /**
     * Sends the wallet id, phone number and wallet user id taken from the upload request to
     * user/getVerifyUserInfo_V10. No other field of the request is placed in the body.
     */
    public PrePaidCardInfoResult getVerifyUserInfo( final UploadFileRequest source) {

        PrePaidCardInfoResult info = new PrePaidCardInfoResult();
        String strRequestDate = PaymentHelper.replaceAllPatterns("-",""," ","").replaceAll(":","").trim();

        String url;
        HttpClient httpClient;
        HttpPost httpPost;
        InputStream inStream = null;
        String content;
        try {
            // Only this method sets 30-second connect and read timeouts; the other two methods
            // rely on the client defaults.
            HttpParams httpParams = new BasicHttpParams();
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
            httpClient = new DefaultHttpClient(httpParams);
            final String bankFolder = ApiConstants.bankNames.get("user/getVerifyUserInfo_V10") != null ? ApiConstants.bankNames.get("user/getVerifyUserInfo_V10") + "/" : "";
            url = new StringBuilder().append("https://api.ewallet.example/rest/wallet/").append(bankFolder).append("user/getVerifyUserInfo_V10").toString();

            httpPost = new HttpPost(url);
            Log.e("------API", url);
            org.json.JSONObject dataJSON = new org.json.JSONObject();
            dataJSON.put("walletId", source.getWalletId());
            dataJSON.put("phoneNumber", source.getPhoneNumber());
            dataJSON.put("walletUserId", source.getWalletUserId());
            dataJSON.put("requestDate", strRequestDate);

            dataJSON.put("requestId", "" + UUID.randomUUID().toString());
            final String data = dataJSON.toString();
            Log.e("------JSON", data);
            StringEntity stringEntity = new StringEntity(data);
            httpPost.setEntity(stringEntity);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");

            httpPost.setHeader("Authorization", "Bearer WALLET_ACCESS_TOKEN");

            httpPost.setHeader("OTP-VERSION", "v2.0.0");
            if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase(""))
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());

            final HttpResponse resp = httpClient.execute(httpPost);
            final HttpEntity entity = resp.getEntity();
            inStream = entity.getContent();
            if (inStream != null) {
                content = readStream(inStream);
            } else {
                content = "Did not work!";
            }
        } catch (Exception e) {
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);
            content = "";
        }
        Log.e("------Result", content);

        Gson parser = new Gson();

        // A parse failure leaves the blank object created above; only empty content, as set by the
        // catch, yields null.
        try {
            info = parser.fromJson(content, PrePaidCardInfoResult.class);
        } catch (Exception e) {
            Log.e("===FEE=exx", e.getLocalizedMessage() + "");
        }

        if (info == null) {
            return null;
        }

        return info;
    }
}
