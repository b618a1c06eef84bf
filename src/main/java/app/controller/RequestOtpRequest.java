/*
 * Turns a phone number and an OTP type into a request body and a query. getBody adds a random
 * requestId to the three given fields. toEncodedQuery reads phoneNumber, type and requestDate
 * through PaymentHelper, then appends requestId straight from the map.
 */
package app.controller;

import android.net.Uri;

import app.util.PaymentHelper;
import app.wallet.api.MultipartBody;
import app.wallet.api.RequestBody;
import app.wallet.api.RequestBodyProvider;

import java.util.UUID;

public class RequestOtpRequest implements RequestBodyProvider {
    private final String phoneNumber;
    private final String type;
    private final String requestDate;

    public RequestOtpRequest(String phoneNumber, String type, String requestDate) {
        this.phoneNumber = phoneNumber;
        this.type = type;
        this.requestDate = requestDate;
    }

    /**
     * Each call draws a fresh UUID, so repeated calls give different requestIds.
     */
    @Override
    public RequestBody getBody() {
        MultipartBody requestBody = new MultipartBody();
        requestBody.parts.put("phoneNumber", phoneNumber);
        requestBody.parts.put("type", type);
        requestBody.parts.put("requestDate", requestDate);
        requestBody.parts.put("requestId", UUID.randomUUID().toString());
        return requestBody;
    }

    /**
     * The cast fails for any RequestBody other than MultipartBody, and a missing requestId throws
     * NullPointerException at its toString call.
     */
    @Override
    public String toEncodedQuery(RequestBody requestBody) {
        Uri.Builder builder = new Uri.Builder();
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "phoneNumber", builder, "phoneNumber");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "type", builder, "type");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "requestDate", builder, "requestDate");
        builder.appendQueryParameter("requestId", ((MultipartBody) requestBody).parts.get("requestId").toString());
        return builder.build().getEncodedQuery();
    }
}
