/*
 * Packs a phone number with an OTP id and the entered value into a request body and an encoded
 * query. getBody stores the four fields plus a new random requestId. toEncodedQuery walks the same
 * keys in order and appends requestId straight from the map.
 */
package app.controller;

import android.net.Uri;

import app.util.PaymentHelper;
import app.wallet.api.MultipartBody;
import app.wallet.api.RequestBody;
import app.wallet.api.RequestBodyProvider;

import java.util.UUID;

public class ConfirmOtpRequest implements RequestBodyProvider {
    private final String phoneNumber;
    private final String otpId;
    private final String otpValue;
    private final String requestDate;

    public ConfirmOtpRequest(String phoneNumber, String otpId, String otpValue, String requestDate) {
        this.phoneNumber = phoneNumber;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.requestDate = requestDate;
    }

    /**
     * A new UUID is drawn on every call, so only the body that toEncodedQuery receives matches the
     * query it returns.
     */
    @Override
    public RequestBody getBody() {
        MultipartBody requestBody = new MultipartBody();
        requestBody.parts.put("phoneNumber", phoneNumber);
        requestBody.parts.put("otpId", otpId);
        requestBody.parts.put("otpValue", otpValue);
        requestBody.parts.put("requestDate", requestDate);
        requestBody.parts.put("requestId", UUID.randomUUID().toString());
        return requestBody;
    }

    /**
     * The argument must be the MultipartBody made by getBody; requestId is read with toString, so
     * a body lacking it throws NullPointerException.
     */
    @Override
    public String toEncodedQuery(RequestBody requestBody) {
        Uri.Builder builder = new Uri.Builder();
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "phoneNumber", builder, "phoneNumber");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "otpId", builder, "otpId");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "otpValue", builder, "otpValue");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "requestDate", builder, "requestDate");
        builder.appendQueryParameter("requestId", ((MultipartBody) requestBody).parts.get("requestId").toString());
        return builder.build().getEncodedQuery();
    }
}
