/*
 * Builds the form body for the password-reset call and its URL-encoded query. getBody copies the
 * four constructor values into a MultipartBody's parts map and adds a random requestId, so every
 * getBody call yields a body with a different requestId. toEncodedQuery reads those same keys back
 * out of the parts, so it expects a body that came from getBody.
 */
package app.controller;

import android.net.Uri;

import app.util.PaymentHelper;
import app.wallet.api.MultipartBody;
import app.wallet.api.RequestBody;
import app.wallet.api.RequestBodyProvider;

import java.util.UUID;

/**
 * Password-reset body after the OTP step: phone, otp id, the new password, requestDate and a
 * per-call requestId.
 */
public class PasswordResetRequest implements RequestBodyProvider {
    private final String phoneNumber;
    private final String otpId;
    private final String newPassword;
    private final String requestDate;

    public PasswordResetRequest(String phoneNumber, String otpId, String newPassword, String requestDate) {
        this.phoneNumber = phoneNumber;
        this.otpId = otpId;
        this.newPassword = newPassword;
        this.requestDate = requestDate;
    }

    @Override
    public RequestBody getBody() {
        MultipartBody requestBody = new MultipartBody();
        requestBody.parts.put("phoneNumber", phoneNumber);
        requestBody.parts.put("otpId", otpId);
        requestBody.parts.put("newPassword", newPassword);
        requestBody.parts.put("requestDate", requestDate);
        // A new UUID is made on each getBody call, so two bodies from one instance differ in
        // requestId.
        requestBody.parts.put("requestId", UUID.randomUUID().toString());
        return requestBody;
    }

    @Override
    public String toEncodedQuery(RequestBody requestBody) {
        Uri.Builder builder = new Uri.Builder();
        // The four fields go through PaymentHelper.appendQueryFromMap in the same order getBody
        // put them in.
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "phoneNumber", builder, "phoneNumber");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "otpId", builder, "otpId");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "newPassword", builder, "newPassword");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "requestDate", builder, "requestDate");
        // requestId is read with toString, so the body must carry it, as every body from getBody
        // does.
        builder.appendQueryParameter("requestId", ((MultipartBody) requestBody).parts.get("requestId").toString());
        return builder.build().getEncodedQuery();
    }
}
