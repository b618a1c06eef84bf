/*
 * Wraps a phone number, request date, request id and a precomputed secure code into a body and an
 * encoded query. Unlike the requests here that draw their own UUID, this one takes the requestId
 * from the caller. The secure code is computed over that id beforehand, so the id sent is the one
 * that was hashed. toEncodedQuery appends secureCode last, read directly from the map.
 */
package app.controller;

import android.net.Uri;

import app.util.PaymentHelper;
import app.wallet.api.MultipartBody;
import app.wallet.api.RequestBody;
import app.wallet.api.RequestBodyProvider;

public class SecureCodeRequest implements RequestBodyProvider {
    private final String phoneNumber;
    private final String requestDate;
    private final String requestId;
    private final String secureCode;

    public SecureCodeRequest(String phoneNumber, String requestDate, String requestId, String secureCode) {
        this.phoneNumber = phoneNumber;
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.secureCode = secureCode;
    }

    /**
     * No value is generated here, so repeated calls give bodies with equal contents.
     */
    @Override
    public RequestBody getBody() {
        MultipartBody requestBody = new MultipartBody();
        requestBody.parts.put("phoneNumber", phoneNumber);
        requestBody.parts.put("requestDate", requestDate);
        requestBody.parts.put("requestId", requestId);
        requestBody.parts.put("secureCode", secureCode);
        return requestBody;
    }

    /**
     * A null secureCode makes its toString call throw NullPointerException; the other three keys
     * go through PaymentHelper.
     */
    @Override
    public String toEncodedQuery(RequestBody requestBody) {
        Uri.Builder builder = new Uri.Builder();
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "phoneNumber", builder, "phoneNumber");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "requestDate", builder, "requestDate");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "requestId", builder, "requestId");
        builder.appendQueryParameter("secureCode", ((MultipartBody) requestBody).parts.get("secureCode").toString());
        return builder.build().getEncodedQuery();
    }
}
