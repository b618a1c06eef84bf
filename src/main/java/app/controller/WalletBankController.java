/*
 * Sends wallet form requests for the wallet bank screens. Each public method fills a FormRequest's
 * parts map. The private send then stamps a requestDate and a fresh requestId and passes the
 * encoded query to BaseController.sendRequest. Values go out in the iteration order of the parts
 * map. A JSONException from sending is only logged, so callers get no error back from these
 * methods.
 */
package app.controller;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.wallet.api.MultipartBody;
import app.wallet.api.RequestBody;
import app.wallet.api.RequestBodyProvider;
import app.wallet.api.endpoint.Endpoint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

/**
 * Gift card and debit status requests of the wallet bank screens; results reach the listener.
 */
public class WalletBankController extends BaseController {

    public WalletBankController(Context context) {
        super(context);
    }

    /** Asks the endpoint for the data of the wallet that belongs to the phone number. */
    public void queryPhoneNumber(String phoneNumber, Endpoint endpoint) {
        FormRequest request = new FormRequest();
        request.body.parts.put("phoneNumber", phoneNumber);
        send(endpoint, request);
    }

    /** Reports the status of a debit transaction to the endpoint. */
    public void updateTransactionStatus(String action, String version, String partnerId, String referenceTransactionId,
                                        String statusCode, String logContent, Endpoint endpoint) {
        FormRequest request = new FormRequest();
        request.body.parts.put("action", action);
        request.body.parts.put("version", version);
        request.body.parts.put("partnerId", partnerId);
        request.body.parts.put("referenceTransactionId", referenceTransactionId);
        request.body.parts.put("statusCode", statusCode);
        request.body.parts.put("logContent", logContent);
        send(endpoint, request);
    }

    private void send(Endpoint endpoint, FormRequest request) {
        // yyyyMMddHHmmss gives a 14-digit stamp from the device clock in local time.
        request.body.parts.put("requestDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        request.body.parts.put("requestId", UUID.randomUUID().toString());
        try {
            // The query is encoded only after requestDate and requestId are in the map, so both
            // are sent with every request.
            sendRequest(0, endpoint, request, request.toEncodedQuery(request.body), true);
        } catch (JSONException e) {
            Log.d("WalletBankController", "NETWORK - " + e.getMessage());
        }
    }

    /** Form body built from the parts put into it. */
    public static class FormRequest implements RequestBodyProvider {
        /**
         * Callers put entries straight into this shared parts map before send encodes it.
         */
        public final MultipartBody body = new MultipartBody();

        @Override
        public RequestBody getBody() {
            return body;
        }

        /**
         * Encodes every part as key=value through String.valueOf, so a null value is sent as the
         * text "null".
         */
        public String toEncodedQuery(RequestBody requestBody) {
            Uri.Builder builder = new Uri.Builder();
            for (Map.Entry<String, Object> part : ((MultipartBody) requestBody).parts.entrySet()) {
                builder.appendQueryParameter(part.getKey(), String.valueOf(part.getValue()));
            }
            return builder.build().getEncodedQuery();
        }
    }
}
