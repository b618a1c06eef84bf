/*
 * Performs a discount-merchant debit by signing and posting the request itself over Apache
 * HttpClient, then maps the JSON reply onto the DiscountCallback outcomes. doInBackground derives
 * two SHA-256 codes and an AES-encrypted token from session and SDK config values, stores them on
 * the request, serializes it with Jackson and sends it with auth headers. After a 00 reply that
 * carries no OTP id, the available balance is saved through Utility. onPostExecute routes the
 * reply by error code, and onCancelled only closes the loader.
 */
package app.payment.checkout;

import app.dialog.LoadingDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.AesCrypto;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.RandomStringGenerator;
import app.config.WalletSdkConfig;
import app.context.WalletApplication;
import sdk.build.BuildConfig;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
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
import org.apache.http.protocol.HTTP;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

/**
 * Debits an amount from the wallet after applying a discount code.
 */
public class DiscountDebitTask extends AsyncTask<String, Void, CreateTransactionResponse> {

    public final CoreAppDebitRequest request;
    public Context context;
    public LoadingDialog loader;
    public DiscountCallback callback;

    public DiscountDebitTask(CoreAppDebitRequest request, Context context, DiscountCallback callback) {
        this.request = request;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onPreExecute() {
        loader = new LoadingDialog(context);
        loader.show();
    }

    @Override
    public CreateTransactionResponse doInBackground(String... args) {
        // Identity fields are read from the app-wide SessionManager, not from the context passed
        // to the constructor.
        SessionManager sessionManager = SessionManager.getInstance(WalletApplication.getInstance().getApplicationContext());
        // A fresh id is made for each call; it enters codeSecure and is also set as the request's
        // requestId, so both refer to the same call.
        String requestId = UUID.randomUUID().toString();
        // codeSecure hashes userId|walletId|phone|accounttype|requestId|endpoint secret in that
        // order; changing the order or the separator changes the digest.
        String codeSecure = DeviceUtils.sha256Hex(sessionManager.getUserId() + "|" + sessionManager.getWalletId() + "|" +
                sessionManager.getPhone() + "|" + sessionManager.preferences.getString("accounttype") + "|" + requestId + "|" +
                DeviceUtils.getSecretKey("wallet/sdk/debitDiscountMerchant_V10"));

        RandomStringGenerator gnr = new RandomStringGenerator();
        // A new random AES key is made for each call to encrypt the token below; it leaves the
        // device only in RSA-encrypted form, in the Key-Enc header.
        String keyAes = gnr.generate();

        // tokenReq is the AES encryption of the session token, '#' and codeSecure; it goes into
        // the body as tokenRefresh and into the X-Auth-Token header.
        String tokenReq = AesCrypto.encrypt(keyAes, sessionManager.getToken() + "#" + codeSecure);

        // These setters must run before serialization, since the JSON body is written from this
        // request object.
        request.setSecureCodeDebit(codeSecure);
        request.setTokenRefresh(tokenReq);

        // The second digest covers tokenReq|deviceInfo|merchantOrderId|listGiftCard|SDK userId|SDK
        // token. For example, the values T, D, O, G, U and K give the input T|D|O|G|U|K; a null
        // field is concatenated as the text null.
        String secureCodeInput = tokenReq;
        secureCodeInput += "|" + request.getDeviceInfo();
        secureCodeInput += "|" + request.getMerchantOrderId();
        secureCodeInput += "|" + request.getListGiftCard();

        secureCodeInput += "|" + WalletSdkConfig.instance.userId + "|" + WalletSdkConfig.instance.token;

        String secureCode = DeviceUtils.sha256Hex(secureCodeInput);

        request.setSecureCode(secureCode);
        request.setRequestId(requestId);

        PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletService",
                Log.DEBUG, "----coreAppDebitDiscount: " + DeviceUtils.sha256Hex(secureCodeInput));

        PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletService",
                Log.DEBUG, "----Sercure code: " + secureCode);

        HttpClient httpClient = null;
        HttpPost request_post = null;
        HttpResponse response = null;
        InputStream inputStream = null;
        String result = null;
        CreateTransactionResponse responseBody = null;

        try {
            HttpParams httpParameters = new BasicHttpParams();
            // Each timeout is 30000 ms, one for connecting and one for waiting on data; exceeding
            // either throws into the catch below, and the method then returns null.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters,
                    timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            httpClient = new DefaultHttpClient(httpParameters);
            request_post = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/wallet/sdk/debitDiscountMerchant_V10");

            PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletService",
                    Log.DEBUG, "------API---- https://api.wallet.example/rest/appgw/v1.0.0/wallet/sdk/debitDiscountMerchant_V10");

            String str_response_json = null;

            // The request is serialized with Jackson, while the reply is parsed with Gson.
            ObjectWriter jsonSerializer = new ObjectMapper().writer().withDefaultPrettyPrinter();

            try {
                str_response_json = jsonSerializer.writeValueAsString(request);
            } catch (IOException e) {
                PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletService",
                        Log.DEBUG, "------EX: " + e.getMessage());
            }

            String json = str_response_json.toString();
            PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletService",
                    Log.DEBUG, "====JSON: " + json);

            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            request_post.setEntity(se);
            request_post.setHeader("Accept", "application/json");
            request_post.setHeader("Content-type", "application/json; charset=utf-8");
            request_post.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            request_post.setHeader("Feature-Code", ApiConstants.pendingKeyB);
            request_post.setHeader("OTP-VERSION", "v2.0.0");

            String deviceInfo = DeviceUtils.getDeviceInfo();
            request_post.setHeader("Device-Info", deviceInfo);
            request_post.setHeader("Sdk-Version", String.valueOf(BuildConfig.VERSION_CODE));

            String key_enc = AppUtils.rsaEncrypt(keyAes);

            // The encrypted key and the token headers are added only when they are non-empty.
            if (!TextUtils.isEmpty(key_enc)) {
                request_post.setHeader("Key-Enc", key_enc);
            }

            if (!TextUtils.isEmpty(tokenReq)) {
                request_post.setHeader("X-Auth-Token", tokenReq);
            }

            response = httpClient.execute(request_post);

            HttpEntity httpEntity = response.getEntity();
            inputStream = httpEntity.getContent();

            // The body is read fully into one string; a null stream gives a fixed placeholder text
            // instead.
            if (inputStream != null) {
                result = Utility.readLinesToString(inputStream);
            } else {
                result = "Did not work!";
            }

            PaymentLogger.log("com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletService",
                    Log.DEBUG, "------CoreAppDebitDiscountTask = " + result);

            // An empty body returns null, which onPostExecute reports as onFailure(null).
            if (TextUtils.isEmpty(result)) {
                return responseBody;
            }

            responseBody = new Gson().fromJson(result, CreateTransactionResponse.class);

        } catch (Exception e) {
            // responseBody is assigned only by the last statement of the try, so any failure in
            // building, sending or parsing is logged and returns null.
            PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("InputStream = "),
                    "com.briveren.brivinia.soft.vnptpaysdkfull.services.WalletService", Log.DEBUG);

            return responseBody;
        }

        try {
            // The balance is saved only for a 00 reply whose data has no OTP id (a null object, or
            // a null or empty otpId); a reply that needs an OTP leaves it alone. Any exception
            // here, such as a null error code, is ignored and the reply is still returned.
            if (responseBody.getErrorCode().equalsIgnoreCase("00")) {
                DebitObject debitObject = new Gson().fromJson(responseBody.getData(), DebitObject.class);
                if (debitObject == null || debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase(""))
                    Utility.saveTransactionAmount(responseBody.getAvailableBalance());
            }
        } catch (Exception e) {
        }

        return responseBody;
    }

    @Override
    public void onPostExecute(CreateTransactionResponse response) {
        loader.dismiss();
        // With no callback, the task ends here after the loader is closed.
        if (callback == null) return;

        if (response != null) {
            // Codes 111, 112 and 900 go to onError, 00 goes to onSuccess, other codes go to
            // onFailure with the reply, and a null reply goes to onFailure(null).
            if ("111".equals(response.getErrorCode()) || "112".equals(response.getErrorCode()) ||
                    "900".equals(response.getErrorCode())) {
                callback.onError(response.getErrorCode());
            } else {
                if ("00".equals(response.getErrorCode()))
                    callback.onSuccess(response);
                else
                    callback.onFailure(response);
            }
        } else {
            callback.onFailure(null);
        }
    }

    @Override
    public void onCancelled() {
        loader.dismiss();
    }

    /**
     * Outcomes of the debit request.
     */
    public interface DiscountCallback {
        void onSuccess(CreateTransactionResponse response);

        void onFailure(CreateTransactionResponse response);

        void onError(String errorCode);
    }
}
