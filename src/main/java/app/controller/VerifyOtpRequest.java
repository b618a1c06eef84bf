/*
 * Sends an OTP check for a wallet user. The Otp object supplies both otpId and otpValue, which are
 * stored with walletUserId, requestDate and a fresh requestId. toEncodedQuery emits walletUserId,
 * otpId, otpValue, requestDate and then requestId.
 */
package app.controller;

import android.net.Uri;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Otp;

import app.util.PaymentHelper;
import app.wallet.api.MultipartBody;
import app.wallet.api.RequestBody;
import app.wallet.api.RequestBodyProvider;

import java.util.UUID;

public class VerifyOtpRequest implements RequestBodyProvider{
    private final String walletUserId;
    private final Otp otp;
    private final String requestDate;

    public VerifyOtpRequest(String walletUserId, Otp otp, String requestDate) {
        this.walletUserId = walletUserId;
        this.otp = otp;
        this.requestDate = requestDate;
    }

    /**
     * otp must be non-null, or the getId call throws NullPointerException. otpValue is taken from
     * getAdditionalInfo rather than from a separate argument, and each call draws a new requestId.
     */
    @Override
    public RequestBody getBody() {
        MultipartBody requestBody = new MultipartBody();
        requestBody.parts.put("walletUserId", walletUserId);
        requestBody.parts.put("otpId", otp.getId());
        requestBody.parts.put("otpValue", otp.getAdditionalInfo());
        requestBody.parts.put("requestDate", requestDate);
        requestBody.parts.put("requestId", UUID.randomUUID().toString());
        return requestBody;
    }

    /**
     * The body must be the MultipartBody from getBody; otherwise the cast throws, and a missing
     * requestId throws at toString.
     */
    @Override
    public String toEncodedQuery(RequestBody requestBody) {
        Uri.Builder builder = new Uri.Builder();
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "walletUserId", builder, "walletUserId");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "otpId", builder, "otpId");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "otpValue", builder, "otpValue");
        PaymentHelper.appendQueryFromMap(((MultipartBody) requestBody).parts, "requestDate", builder, "requestDate");
        builder.appendQueryParameter("requestId", ((MultipartBody) requestBody).parts.get("requestId").toString());
        return builder.build().getEncodedQuery();
    }
}
