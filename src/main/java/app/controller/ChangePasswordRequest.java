/*
 * Carries the inputs of a password change and turns them into a request body and a matching URL
 * query. getBody copies the five fields into a MultipartBody and adds a freshly drawn requestId.
 * toEncodedQuery reads that body back and emits the parameters in a fixed order, with requestId
 * last.
 */
package app.controller;

import android.net.Uri;

import app.util.PaymentHelper;
import app.wallet.api.MultipartBody;
import app.wallet.api.RequestBody;
import app.wallet.api.RequestBodyProvider;

import java.util.UUID;

public class ChangePasswordRequest implements RequestBodyProvider {
    private final String phoneNumber;
    private final String walletUserId;
    private final String oldPassword;
    private final String newPassword;
    private final String requestDate;

    public ChangePasswordRequest(String phoneNumber, String walletUserId, String oldPassword, String newPassword, String requestDate) {
        this.phoneNumber = phoneNumber;
        this.walletUserId = walletUserId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.requestDate = requestDate;
    }

    /**
     * Each call draws a new random UUID, so two calls yield bodies with different requestIds, and
     * a query built from one body does not match a body from another call.
     */
    @Override
    public RequestBody getBody() {
        MultipartBody requestBody = new MultipartBody();
        requestBody.parts.put("phoneNumber", phoneNumber);
        requestBody.parts.put("walletUserId", walletUserId);
        requestBody.parts.put("oldPassword", oldPassword);
        requestBody.parts.put("newPassword", newPassword);
        requestBody.parts.put("requestDate", requestDate);
        requestBody.parts.put("requestId", UUID.randomUUID().toString());
        return requestBody;
    }

    /**
     * Expects the MultipartBody built by getBody. Any other RequestBody type fails the cast with
     * ClassCastException, and a body without requestId makes the last append throw
     * NullPointerException at toString.
     */
    @Override
    public String toEncodedQuery(RequestBody requestBody) {
        Uri.Builder builder = new Uri.Builder();
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "phoneNumber", builder, "phoneNumber");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "walletUserId", builder, "walletUserId");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "oldPassword", builder, "oldPassword");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "newPassword", builder, "newPassword");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "requestDate", builder, "requestDate");
        builder.appendQueryParameter("requestId", ((MultipartBody) requestBody).parts.get("requestId").toString());
        return builder.build().getEncodedQuery();
    }
}
