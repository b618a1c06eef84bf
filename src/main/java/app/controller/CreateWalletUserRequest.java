/*
 * Builds the body and query for creating a wallet user from a phone number, name, wallet user id
 * and personal ID number. getBody fills a MultipartBody and adds a fresh requestId. toEncodedQuery
 * reads the keys back in the order phoneNumber, name, walletUserId, personalIdNumber, requestDate,
 * requestId.
 */
package app.controller;

import android.net.Uri;

import app.util.PaymentHelper;
import app.wallet.api.MultipartBody;
import app.wallet.api.RequestBody;
import app.wallet.api.RequestBodyProvider;

import java.util.UUID;

public class CreateWalletUserRequest implements RequestBodyProvider {
    private final String walletUserId;
    private final String name;
    private final String phoneNumber;
    private final String personalIdNumber;
    private final String requestDate;

    /**
     * The constructor takes phoneNumber first and walletUserId third, which is not the order the
     * fields are declared in. Arguments are positional strings, so swapping two of them compiles
     * but sends the wrong values.
     */
    public CreateWalletUserRequest(String phoneNumber, String name, String walletUserId, String personalIdNumber, String requestDate) {
        this.walletUserId = walletUserId;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.personalIdNumber = personalIdNumber;
        this.requestDate = requestDate;
    }

    /**
     * Every call yields a different requestId, so a query only matches the body it was built from.
     */
    @Override
    public RequestBody getBody() {
        MultipartBody requestBody = new MultipartBody();
        requestBody.parts.put("phoneNumber", phoneNumber);
        requestBody.parts.put("name", name);
        requestBody.parts.put("walletUserId", walletUserId);
        requestBody.parts.put("personalIdNumber", personalIdNumber);
        requestBody.parts.put("requestDate", requestDate);
        requestBody.parts.put("requestId", UUID.randomUUID().toString());
        return requestBody;
    }

    /**
     * Fails with ClassCastException for a non-MultipartBody, and with NullPointerException when
     * the body has no requestId.
     */
    @Override
    public String toEncodedQuery(RequestBody requestBody) {
        Uri.Builder builder = new Uri.Builder();
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "phoneNumber", builder, "phoneNumber");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "name", builder, "name");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "walletUserId", builder, "walletUserId");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "personalIdNumber", builder, "personalIdNumber");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "requestDate", builder, "requestDate");
        builder.appendQueryParameter("requestId", ((MultipartBody) requestBody).parts.get("requestId").toString());
        return builder.build().getEncodedQuery();
    }
}
