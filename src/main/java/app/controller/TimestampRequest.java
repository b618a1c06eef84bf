/*
 * Builds the smallest request in this set: a request date and a random requestId, sent as a body
 * and as an encoded query. The controller uses it to fetch configuration.
 */
package app.controller;

import android.net.Uri;

import app.util.PaymentHelper;
import app.wallet.api.MultipartBody;
import app.wallet.api.RequestBody;
import app.wallet.api.RequestBodyProvider;

import java.util.UUID;

public class TimestampRequest implements RequestBodyProvider {
    private final String requestDate;

    public TimestampRequest(String requestDate) {
        this.requestDate = requestDate;
    }

    /**
     * Each call draws a new UUID, so the query only matches the body it was built from.
     */
    @Override
    public RequestBody getBody() {
        MultipartBody requestBody = new MultipartBody();
        requestBody.parts.put("requestDate", requestDate);
        requestBody.parts.put("requestId", UUID.randomUUID().toString());
        return requestBody;
    }

    /**
     * Requires the MultipartBody produced by getBody, including its requestId; otherwise the cast
     * or the toString call throws.
     */
    @Override
    public String toEncodedQuery(RequestBody requestBody) {
        Uri.Builder builder = new Uri.Builder();
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "requestDate", builder, "requestDate");
        builder.appendQueryParameter("requestId", ((MultipartBody) requestBody).parts.get("requestId").toString());
        return builder.build().getEncodedQuery();
    }
}
