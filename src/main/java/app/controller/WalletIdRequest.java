/*
 * Sends a wallet id with a request date and a random requestId, both as a MultipartBody and as an
 * encoded query with the keys walletId, requestDate, requestId in that order.
 */
package app.controller;

import android.net.Uri;

import app.util.PaymentHelper;
import app.wallet.api.MultipartBody;
import app.wallet.api.RequestBody;
import app.wallet.api.RequestBodyProvider;

import java.util.UUID;

public class WalletIdRequest implements RequestBodyProvider {
    private final String walletId;
    private final String requestDate;

    public WalletIdRequest(String walletId, String requestDate) {
        this.walletId = walletId;
        this.requestDate = requestDate;
    }

    /**
     * Each call makes a new UUID, so whichever body is passed to toEncodedQuery decides the
     * requestId the query carries.
     */
    @Override
    public RequestBody getBody() {
        MultipartBody requestBody = new MultipartBody();
        requestBody.parts.put("walletId", walletId);
        requestBody.parts.put("requestDate", requestDate);
        requestBody.parts.put("requestId", UUID.randomUUID().toString());
        return requestBody;
    }

    /**
     * Fails with ClassCastException on any other RequestBody type, and with NullPointerException
     * when requestId is absent.
     */
    @Override
    public String toEncodedQuery(RequestBody requestBody) {
        Uri.Builder builder = new Uri.Builder();
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "walletId", builder, "walletId");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "requestDate", builder, "requestDate");
        builder.appendQueryParameter("requestId", ((MultipartBody) requestBody).parts.get("requestId").toString());
        return builder.build().getEncodedQuery();
    }
}
