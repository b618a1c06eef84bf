/*
 * Sends wallet requests to the wallet REST service and turns the replies into strings or model
 * objects. Each endpoint URL is the service root, then an optional segment from
 * ApiConstants.bankNames (looked up by the endpoint path) followed by a slash, then the path
 * itself. Every request carries a yyyyMMddHHmmss requestDate, a random UUID requestId and a
 * secureCode derived from request fields. Cash-out and fee-limit calls post JSON through Apache
 * HttpClient with session token headers, while the fee and history calls post form-style bodies
 * through DeviceUtils.postRequest. Network and parse failures are logged or swallowed and come
 * back as empty strings, default objects or null rather than exceptions.
 */
package wallet.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.config.ApiConstants;
import app.config.AesCrypto;
import app.config.DeviceUtils;
import app.config.RandomStringGenerator;
import app.context.WalletApplication;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.IntTypeAdapter;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOutInforRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import sdk.build.BuildConfig;
import vn.fenbeno.utils.HidingUtil;

public class WalletApiClient {
    /**
     * Decodes the stream as UTF-8 and joins its lines with PaymentHelper.concatTwoStrings;
     * readLine drops each line terminator before the join. An empty stream yields "". The stream
     * is closed only after the loop finishes, and an IOException while reading propagates to the
     * caller.
     */
    public static String readStream(InputStream is) throws IOException {
        String line = "";
        String StringBuilder = "";
        BufferedReader rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        while ((line = rd.readLine()) != null) {
            StringBuilder = PaymentHelper.concatTwoStrings(StringBuilder, line);
        } // read result
        is.close();

        return StringBuilder;
    }

    /**
     * Posts a cash-out request as JSON and returns the raw response body. It writes requestDate,
     * requestId and secureCode into the passed requestInfo, so the caller's object is modified. It
     * returns "" when any step throws, and null when the response entity has no content stream.
     */
    public String sendCashOutRequest(CashOutInforRequest requestInfo) {
        String returnString = "";
        PaymentHelper.replaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        final UUID uuid = UUID.randomUUID();

        // The pattern yields 14 digits from year down to second.
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        final String requestDate = PaymentHelper.formatCurrentDate(dateTimeFormat);
        try {
            HttpClient httpclient = new DefaultHttpClient();
            // If bankNames has no entry for the path, the URL is the root plus the path; if it
            // maps to a value V, the URL becomes root + V + "/" + path.
            StringBuilder appendAux = new StringBuilder().append("https://api.wallet.example/rest/wallet/").append(ApiConstants.bankNames.get(ApiConstants.cashOutInfoPath) == null ? "" : ApiConstants.bankNames.get(ApiConstants.cashOutInfoPath) + "/");
            final String URL_GET_TOKEN = appendAux.append(ApiConstants.cashOutInfoPath).toString();
            HttpPost httppost = new HttpPost(URL_GET_TOKEN);

            Log.e("------API", URL_GET_TOKEN);

            // These are set before the hash string is built, so the secureCode covers exactly the
            // date and id that go into the JSON.
            requestInfo.setRequestDate(requestDate);
            requestInfo.setRequestId(uuid.toString());
            // The hash input is
            // walletId|phoneNumber|walletUserId|bankId|amount|requestDate|requestId|secret. Field
            // order and the | separators are part of the input, so reordering any of them changes
            // the secureCode.
            String encodeKey = requestInfo.getWalletId() + "|" + requestInfo.getPhoneNumber() + "|" + requestInfo.getWalletUserId() + "|" + requestInfo.getBankId() + "|" + requestInfo.getAmount() + "|" + requestInfo.getRequestDate() + "|" + requestInfo.getRequestId() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
            String encodeKey256 = DeviceUtils.sha256Hex(encodeKey);
            requestInfo.setSecureCode(encodeKey256);

            // The JSON carries the eight request fields, including the SHA-256 secureCode; the
            // decrypted secret itself is not placed in the body.
            JSONObject holder = new JSONObject();
            holder.put("walletId", requestInfo.getWalletId());
            holder.put("phoneNumber", requestInfo.getPhoneNumber());
            holder.put("walletUserId", requestInfo.getWalletUserId());
            holder.put("bankId", requestInfo.getBankId());
            holder.put("amount", requestInfo.getAmount());
            holder.put("secureCode", requestInfo.getSecureCode());
            holder.put("requestDate", requestInfo.getRequestDate());
            holder.put("requestId", requestInfo.getRequestId());

            String reqJson = holder.toString();

            httppost.setEntity(new StringEntity(reqJson));

            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type",
                    "application/json");
            httppost.setHeader("Authorization",
                    "Bearer YOUR_API_TOKEN");

            // X-Auth-Token is added only when the session token is neither null nor empty;
            // equalsIgnoreCase("") is simply an emptiness test.
            if (SessionManager.getInstance(
                    WalletApplication.getAppContext()
                            .getApplicationContext())
                    .getToken() != null
                    && !SessionManager.getInstance(
                    WalletApplication.getAppContext()
                            .getApplicationContext())
                    .getToken().equalsIgnoreCase("")) {
                httppost.setHeader(
                        "X-Auth-Token",
                        SessionManager
                                .getInstance(
                                        WalletApplication
                                                .getAppContext()
                                                .getApplicationContext())
                                .getToken());
            }
            httppost.addHeader("Device-Info",
                    DeviceUtils.buildDeviceId());

            // If the response has no entity, getEntity returns null and the call on it throws, so
            // control goes to the catch and the method returns "".
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();

            // A null content stream is reported as null, which callers can tell apart from the ""
            // returned on exceptions.
            if (is != null)
                returnString = readStream(is);
            else
                returnString = null;
        } catch (Exception e) {
            // After logging, returnString keeps its initial "", which is what the method returns.
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);
        }

        return returnString;
    }

    /**
     * Fetches fee data by posting requestDate, secureCode and a fresh requestId as a form-style
     * body, then parses the reply with Gson. The result starts as a new ListTransactionFee, is
     * replaced by whatever Gson returns, and is kept unchanged only if parsing throws.
     */
    public ListTransactionFee getTransactionFee() {
        ListTransactionFee listTransactionFee = new ListTransactionFee();


        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        final String requestDate = PaymentHelper.formatCurrentDate(dateTimeFormat);

        // The hash input is requestDate, a |, and the secret that DeviceUtils.getSecretKey returns
        // for the fee-limit path. The result is then replaced by its SHA-256 hex.
        String secureCode = PaymentHelper.concatPair(requestDate, "|").append(DeviceUtils.getSecretKey(ApiConstants.bankFeeLimitPath)).toString();

        secureCode = DeviceUtils.sha256Hex(secureCode);

        String content = "";
        try {
            StringBuffer buffer = new StringBuffer();
            StringBuilder appendAux = new StringBuilder().append("https://api.wallet.example/rest/wallet/").append(ApiConstants.bankNames.get(ApiConstants.bankFeeLimitPath) == null ? "" : ApiConstants.bankNames.get(ApiConstants.bankFeeLimitPath) + "/");
            final String URL_GET_TOKEN = appendAux.append(ApiConstants.bankFeeLimitPath).toString();
            buffer.append("&requestDate=" + DeviceUtils.urlEncode(requestDate + "", "UTF-8"));
            buffer.append("&secureCode=" + DeviceUtils.urlEncode(secureCode + "", "UTF-8"));
            buffer.append("&requestId=" + DeviceUtils.urlEncode(UUID.randomUUID().toString() + "", "UTF-8"));
            Log.e("------URLGetFee", URL_GET_TOKEN);
            // Any failure here is swallowed without logging, leaving content as "".
            content = DeviceUtils.postRequest(URL_GET_TOKEN, buffer.toString());
        } catch (Exception exception) {
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registering the adapter for both Integer.TYPE and Integer.class routes primitive int
        // fields and boxed Integer fields through IntTypeAdapter.
        gsonBuilder.registerTypeAdapter(Integer.TYPE, new IntTypeAdapter());
        gsonBuilder.registerTypeAdapter(Integer.class, new IntTypeAdapter());
        Gson gson = gsonBuilder.create();

        try {
            // Gson returns null for empty input, so when content is "" the method returns null
            // rather than the default object. Malformed JSON throws instead, and the default
            // instance from above is returned.
            listTransactionFee = gson.fromJson(content, ListTransactionFee.class);
        } catch (Exception e) {

            PaymentHelper.logExceptionMessage(e, new StringBuilder(), "", "===FEE=exx");
        }

        return listTransactionFee;
    }

    /**
     * Posts a history query for one wallet and time range and parses the reply. It returns null
     * when the network step left content empty, when Gson returns null, or when parsing throws.
     */
    public ListTransactionHistory getTransactionHistory(String walletId, String fromTime, String toTime, Context context) {
        String content = "";
        String URL_TRANS_HISTORY = PaymentHelper.newBuilderFrom("https://api.wallet.example/rest/wallet/").append(ApiConstants.bankNames.get(ApiConstants.historyPath) == null ? "" : PaymentHelper.appendTwo(new StringBuilder(), ApiConstants.bankNames.get(ApiConstants.historyPath), "/")).append(ApiConstants.historyPath).toString();

        ListTransactionHistory listTrans = new ListTransactionHistory();
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        final String requestDate = PaymentHelper.formatCurrentDate(dateTimeFormat);
        // The secureCode comes from PaymentHelper using the walletId|fromTime|toTime string
        // together with requestDate.
        StringBuilder historyFields = PaymentHelper.concat5(walletId, "|", fromTime, "|", toTime);
        String secureCode = PaymentHelper.decryptWalletKey(PaymentHelper.buildHidingUtil(historyFields, "|", requestDate, "|"), historyFields);
        ArrayList<String> header = new ArrayList<String>();
        try {
            StringBuffer buffer = new StringBuffer();

            // walletId, fromTime and toTime are appended as given, without URL encoding, so
            // callers must pass values containing no & or = characters.
            buffer.append("walletId=" + walletId);
            buffer.append("&fromTime=" + fromTime);
            buffer.append("&toTime=" + toTime);
            buffer.append("&requestDate=" + DeviceUtils.urlEncode(requestDate + "", "UTF-8"));
            buffer.append("&secureCode=" + DeviceUtils.urlEncode(secureCode + "", "UTF-8"));
            buffer.append("&requestId=" + DeviceUtils.urlEncode(UUID.randomUUID() + "", "UTF-8"));
            Log.e("===URLHistory", URL_TRANS_HISTORY);
            // On failure this is logged and content stays "", which Gson turns into null and the
            // check below returns as null.
            content = DeviceUtils.postRequest(URL_TRANS_HISTORY, buffer.toString());

        } catch (Exception exception) {
            Log.e("===exxtrans11", String.valueOf(exception.getMessage()));
        }

        Gson gson = new Gson();
        try {
            // Malformed JSON returns null immediately; an empty reply reaches the null check below
            // instead.
            listTrans = gson.fromJson(content, ListTransactionHistory.class);
        } catch (Exception e) {
            Log.e("===exxtrans22", e.getMessage());
            return null;
        }
        if (listTrans == null) {
            return null;
        }
        return listTrans;
    }

    /**
     * Works like getTransactionHistory but also sends walletUserId and phoneNumber.
     */
    public ListTransactionHistory getTransactionHistoryByUser(String walletId, String fromTime, String toTime, Context context, String userId, String phone) {
        String content = "";
        String URL_TRANS_HISTORY = PaymentHelper.newBuilderFrom("https://api.wallet.example/rest/wallet/").append(ApiConstants.bankNames.get(ApiConstants.historyPath) == null ? "" : PaymentHelper.appendTwo(new StringBuilder(), ApiConstants.bankNames.get(ApiConstants.historyPath), "/")).append(ApiConstants.historyPath).toString();

        ListTransactionHistory listTrans = new ListTransactionHistory();
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        final String requestDate = PaymentHelper.formatCurrentDate(dateTimeFormat);
        StringBuilder historyFields = PaymentHelper.concat5(walletId, "|", fromTime, "|", toTime);
        // The secureCode covers the same walletId|fromTime|toTime fields and requestDate as in
        // getTransactionHistory, so userId and phone are not part of it.
        String secureCode = PaymentHelper.decryptWalletKey(PaymentHelper.buildHidingUtil(historyFields, "|", requestDate, "|"), historyFields);
        ArrayList<String> header = new ArrayList<String>();
        try {
            StringBuffer buffer = new StringBuffer();

            buffer.append("walletId=" + walletId);
            // userId and phone are also appended without URL encoding, with the same restriction
            // on & and = as the other fields.
            buffer.append("&walletUserId=" + userId);
            buffer.append("&phoneNumber=" + phone);
            buffer.append("&fromTime=" + fromTime);
            buffer.append("&toTime=" + toTime);
            buffer.append("&requestDate=" + DeviceUtils.urlEncode(requestDate + "", "UTF-8"));
            buffer.append("&secureCode=" + DeviceUtils.urlEncode(secureCode + "", "UTF-8"));
            buffer.append("&requestId=" + DeviceUtils.urlEncode(UUID.randomUUID() + "", "UTF-8"));
            Log.e("===URLHistory", URL_TRANS_HISTORY);
            content = DeviceUtils.postRequest(URL_TRANS_HISTORY, buffer.toString());

        } catch (Exception exception) {
            Log.e("===exxtrans11", String.valueOf(exception.getMessage()));
        }

        Gson gson = new Gson();
        try {
            listTrans = gson.fromJson(content, ListTransactionHistory.class);
        } catch (Exception e) {
            Log.e("===exxtrans22", e.getMessage());
            return null;
        }
        if (listTrans == null) {
            return null;
        }
        return listTrans;
    }

    /**
     * Posts a fee-limit request as JSON with only secureCode, requestDate and requestId in the
     * body. Besides the shared headers it adds OTP-VERSION, Sdk-Version, Device-Info and two
     * encrypted headers, then parses the reply into a TransactionFeeLimitResponse.
     */
    public TransactionFeeLimitResponse getTransactionFeeLimit() {
        TransactionFeeLimitResponse response = new TransactionFeeLimitResponse();
        String returnString = "";

        PaymentHelper.replaceTwice("-", "", " ", "").replaceAll(":", "").trim();

        final UUID uuid = UUID.randomUUID();

        try {
            HttpClient httpclient = new DefaultHttpClient();
            StringBuilder appendAux = new StringBuilder().append("https://api.wallet.example/rest/wallet/").append(ApiConstants.bankNames.get(ApiConstants.transactionLimitPath) == null ? "" : ApiConstants.bankNames.get(ApiConstants.transactionLimitPath) + "/");
            final String URL_GET_TOKEN = appendAux.append(ApiConstants.transactionLimitPath).toString();
            HttpPost httppost = new HttpPost(URL_GET_TOKEN);

            Log.e("------API", URL_GET_TOKEN);

            final String requestId = uuid.toString();
            // The date is formatted here straight from Calendar, in the same 14-digit pattern the
            // other methods use.
            final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());

            final String secretWalletKey = new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
            // Here the hash input is requestId|requestDate|secret, with the id before the date,
            // the reverse of the order used in sendCashOutRequest.
            String encodeKey = requestId + "|" + requestDate + "|" + secretWalletKey;
            final String secureCode = DeviceUtils.sha256Hex(encodeKey);

            final JSONObject holder = new JSONObject();
            holder.put("secureCode", secureCode);
            holder.put("requestDate", requestDate);
            holder.put("requestId", requestId);

            String reqJson = holder.toString();

            httppost.setEntity(new StringEntity(reqJson));

            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type",
                    "application/json");
            httppost.setHeader("Authorization",
                    "Bearer YOUR_API_TOKEN");
            httppost.setHeader("OTP-VERSION", "v2.0.0");

            if (SessionManager.getInstance(
                    WalletApplication.getAppContext().getApplicationContext())
                    .getToken() != null
                    && !SessionManager.getInstance(
                    WalletApplication.getAppContext()
                            .getApplicationContext())
                    .getToken().equalsIgnoreCase("")) {
                // The plain token set here is overwritten further down whenever encryptedAuth is
                // non-empty, because setHeader replaces an existing header of the same name.
                httppost.setHeader(
                        "X-Auth-Token",
                        SessionManager
                                .getInstance(
                                        WalletApplication
                                                .getAppContext()
                                                .getApplicationContext())
                                .getToken());
            }

            // The session is needed again below to encrypt its token.
            SessionManager sessionManager = SessionManager.getInstance(
                    WalletApplication.getAppContext()
                            .getApplicationContext());

            httppost.setHeader("Sdk-Version", String.valueOf(BuildConfig.VERSION_CODE));
            httppost.setHeader("Device-Info", DeviceUtils.getDeviceInfo());

            // A new random key is generated for each request. RSA-encrypting it gives the Key-Enc
            // value, and the same raw key AES-encrypts the token followed by "#" for X-Auth-Token.
            String rawKey = new RandomStringGenerator().generate();
            String encryptedKey = AppUtils.rsaEncrypt(rawKey);
            String encryptedAuth = AesCrypto.encrypt(rawKey, sessionManager.getToken() + "#");

            // Each encrypted header is set only when its value is non-empty; otherwise the request
            // goes out without Key-Enc, and X-Auth-Token keeps whatever was set above.
            if (!TextUtils.isEmpty(encryptedKey)) {
                httppost.setHeader("Key-Enc", encryptedKey);
            }
            if (!TextUtils.isEmpty(encryptedAuth)) {
                httppost.setHeader("X-Auth-Token", encryptedAuth);
            }

            HttpResponse httpResponse = httpclient.execute(httppost);
            HttpEntity entity = httpResponse.getEntity();
            InputStream is = entity.getContent();

            // A null stream yields the text "Did not work!". That text is not a JSON object, so
            // Gson throws, the exception is logged, and the default response object is returned.
            if (is != null)
                returnString = readStream(is);
            else
                returnString = "Did not work!";
        } catch (Exception e) {
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);
            // An exception leaves returnString as "", which Gson parses to null, so the method
            // returns null.
            returnString = "";
        }
        Gson gson = new Gson();
        try {
            response = gson.fromJson(returnString, TransactionFeeLimitResponse.class);
        } catch (Exception ex) {
            PaymentHelper.logExceptionMessage(ex, new StringBuilder(), "", "===FEE=exx");
        }
        // A null here comes only from Gson's result on empty input; when parsing throws, response
        // keeps the instance created at the start.
        if (response == null) {
            return null;
        }

        return response;
    }
}
