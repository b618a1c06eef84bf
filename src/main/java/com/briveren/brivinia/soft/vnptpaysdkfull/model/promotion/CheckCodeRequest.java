/*
 * Promotion code check request. The constructor sets all seven fields; requestId, requestDate and
 * secureCode can later be replaced through setters, while the phone numbers, voucherConfigId and
 * tokenRefresh stay fixed. Gson serializes the fields and skips nulls.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckCodeRequest implements Serializable {
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("requestDate")
    private String requestDate;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("referencePhoneNumber")
    private String referencePhoneNumber;
    @SerializedName("tokenRefresh")
    private String tokenRefresh;
    @SerializedName("voucherConfigId")
    private String voucherConfigId;
    @SerializedName("secureCode")
    private String secureCode;

    /**
     * voucherConfigId comes before tokenRefresh here, the reverse of the field order; both are
     * Strings, so swapping them at a call site compiles and sends each value under the other key.
     */
    public CheckCodeRequest(String requestId, String requestDate, String phoneNumber, String referencePhoneNumber, String voucherConfigId, String tokenRefresh, String secureCode) {
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.phoneNumber = phoneNumber;
        this.referencePhoneNumber = referencePhoneNumber;
        this.voucherConfigId = voucherConfigId;
        this.tokenRefresh = tokenRefresh;
        this.secureCode = secureCode;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * requestId, requestDate and secureCode are the only values that can change after
     * construction, so one instance can be sent again with new values for them.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReferencePhoneNumber() {
        return referencePhoneNumber;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getVoucherConfigId() {
        return voucherConfigId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
