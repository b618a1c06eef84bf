/*
 * Sends wallet REST calls. Each operation fills in a requestId and a secureCode. post(path,
 * request, type) then builds the full URL, turns the request into JSON with Gson (a String is sent
 * as it is), and posts it with device, SDK-version and session-token headers. It parses the reply
 * into the type. Network errors, empty replies and parse errors are logged and become null, so
 * callers must treat null as failure.
 */
package wallet.api;

import android.text.TextUtils;
import android.util.Log;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.context.WalletApplication;
import app.session.SessionManager;
import com.google.gson.Gson;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Result;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Transaction;

import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

import sdk.build.BuildConfig;

/**
 * Wallet debit, transfer and profile calls. Each posts a JSON body to the wallet REST base and
 * parses the reply with Gson; any failure gives null.
 */
public class WalletService {
    public static final String TAG = "WalletService";

    /** The wallet REST base, the bank-name segment mapped to the path (if any), then the path. */
    public static String url(String path) {
        // A null bankNames map and a path with no mapping both leave out the folder segment. For
        // example, "user/verifyEmail" gives .../rest/wallet/user/verifyEmail, and with a mapped
        // folder "abc" it gives .../rest/wallet/abc/user/verifyEmail.
        String folder = ApiConstants.bankNames == null ? null : ApiConstants.bankNames.get(path);
        return "https://api.wallet.example/rest/wallet/" + (folder == null ? "" : folder + "/") + path;
    }

    /** POSTs the JSON to the url with the session token; the response text, or null. */
    public static String post(String url, String json) {
        try {
            HttpParams params = new BasicHttpParams();
            // Connect and read each time out after 30 seconds; a slower server ends in an
            // exception and a null result.
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            HttpPost post = new HttpPost(url);
            // The body is encoded as UTF-8, which matches the charset in the Content-type header
            // set below.
            post.setEntity(new StringEntity(json, HTTP.UTF_8));
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json; charset=utf-8");
            post.setHeader("Device-Info", DeviceUtils.getDeviceInfo());
            // Reads BuildConfig.VERSION_CODE directly, so a runtime change to
            // SdkConfig.sdkVersionCode does not reach this header.
            post.setHeader("Sdk-Version", String.valueOf(BuildConfig.VERSION_CODE));
            String token = session().getToken();
            // The token header is only added when a non-empty token exists; without one the call
            // goes out without it.
            if (!TextUtils.isEmpty(token)) {
                post.setHeader("X-Auth-Token", token);
            }
            HttpResponse response = new DefaultHttpClient(params).execute(post);
            // The HTTP status is not checked, so the body text of an error response is returned
            // the same way as a success reply.
            return WalletApiClient.readStream(response.getEntity().getContent());
        } catch (Exception e) {
            Log.e(TAG, url + ": " + e.getMessage());
            return null;
        }
    }

    public static <T> T post(String path, Object request, Class<T> type) {
        // This overload takes a path, not a URL: url(path) is applied here. A String request is
        // treated as JSON that is already built.
        String result = post(url(path), request instanceof String ? (String) request : new Gson().toJson(request));
        try {
            // Null or empty text skips parsing; malformed JSON throws and is caught below, so it
            // also gives null.
            return TextUtils.isEmpty(result) ? null : new Gson().fromJson(result, type);
        } catch (Exception e) {
            Log.e(TAG, path + ": " + e.getMessage());
            return null;
        }
    }

    public static SessionManager session() {
        // Asks SessionManager for the session on every call, going through the application
        // context.
        return SessionManager.getInstance(WalletApplication.getAppContext());
    }

    /** secureCode: SHA-256 of the fields joined with "|" and the wallet key of the path. */
    public static String secureCode(String path, Object... fields) {
        // For example, fields ("0912", "abc") with key K give the SHA-256 hex of "0912|abc|K". A
        // null field appends the text "null", and the order of the fields changes the code.
        StringBuilder sb = new StringBuilder();
        for (Object field : fields) {
            sb.append(field).append("|");
        }
        return DeviceUtils.sha256Hex(sb.append(DeviceUtils.getSecretKey(path)).toString());
    }

    public WalletUserResponse getWalletUser(String phoneNumber) {
        // Goes through WalletApi, which signs for walletGetPath.
        return new WalletApi().getWalletUser(phoneNumber);
    }

    public CreateTransactionResponse debit(CoreAppDebitRequest request) {
        String requestId = UUID.randomUUID().toString();
        // The requestId set on the request and the one signed must be this same UUID, so the
        // setter and the signing share one value.
        request.setRequestId(requestId);
        // Signs the merchant order id and then the requestId with the key of debitPath, the path
        // that is posted to.
        request.setSecureCode(secureCode(ApiConstants.debitPath, request.getMerchantOrderId(), requestId));
        return post(ApiConstants.debitPath, request, CreateTransactionResponse.class);
    }

    public CreateTransactionResponse coreAppDebitDiscount(CoreAppDebitRequest request) {
        String requestId = UUID.randomUUID().toString();
        request.setRequestId(requestId);
        // Same steps as debit, but both signing and posting use debitWithDiscountPath.
        request.setSecureCode(secureCode(ApiConstants.debitWithDiscountPath, request.getMerchantOrderId(), requestId));
        return post(ApiConstants.debitWithDiscountPath, request, CreateTransactionResponse.class);
    }

    public CheckTransactionStatusResponseV2 coreAppDebitDiscountWithOtp(CoreAppDebitRequestWithOtp request) {
        // Posted as given: no requestId or secureCode is set here.
        return post(ApiConstants.confirmDebitPath, request, CheckTransactionStatusResponseV2.class);
    }

    public CheckTransactionStatusResponseV2 coreAppDebitMerchantWithOtp(CoreAppDebitRequestWithOtp request) {
        // Also posted as given, with no requestId or secureCode set here; only the path differs
        // from the discount confirmation.
        return post(ApiConstants.confirmDebitAccountPath, request, CheckTransactionStatusResponseV2.class);
    }

    /** Wallet-to-wallet transfer with the session's sender fields. */
    public Result transferByParams(Transaction transaction) {
        SessionManager session = session();
        // Overwrites any sender wallet id and phone already on the transaction with the session's
        // values before transferByJson signs them.
        transaction.setSendWalletId(session.getWalletId());
        transaction.setSendPhoneNumber(session.getPhone());
        return transferByJson(transaction);
    }

    public Result transferByJson(Transaction transaction) {
        String requestId = UUID.randomUUID().toString();
        // toJsonTree keeps the transaction's own fields and adds requestId and secureCode beside
        // them. Passing body.toString() makes post send the text without serialising it again.
        com.google.gson.JsonObject body = new Gson().toJsonTree(transaction).getAsJsonObject();
        body.addProperty("requestId", requestId);
        // The signed fields are the sender wallet id, the amount and the requestId, in that order.
        body.addProperty("secureCode", secureCode(ApiConstants.transferV10Path, transaction.getSendWalletId(), transaction.getAmount(), requestId));
        return post(ApiConstants.transferV10Path, body.toString(), Result.class);
    }

    /** Sends the email for verification; the response text, or null. */
    public String updateEmailAddress(String email) {
        SessionManager session = session();
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("walletId", session.getWalletId());
        body.addProperty("phoneNumber", session.getPhone());
        body.addProperty("email", email);
        // Uses the String form of post, so the raw reply text comes back unparsed; this body holds
        // no requestId or secureCode.
        return post(url("user/verifyEmail"), body.toString());
    }
}
