/*
 * Request object holding action, version, partner id, service code, a code and a secure code,
 * serialized by Gson under the @SerializedName keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

public class GetBookingInfoRequest {
    @SerializedName("Action")
    private String action;
    @SerializedName("Version")
    private String version;
    @SerializedName("PartnerId")
    private String partnerId;
    @SerializedName("ServiceCode")
    private String serviceCode;
    /**
     * This key is lowercase code while the other five keys are PascalCase; the JSON key must match
     * exactly, so keep its casing when editing.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("SecureCode")
    private String secureCode;

    /**
     * All six arguments are Strings, so passing them out of order compiles but puts values under
     * the wrong keys; the order is action, version, partnerId, serviceCode, code, secureCode.
     */
    public GetBookingInfoRequest(String action, String version, String partnerId, String serviceCode, String code, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.code = code;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getCode() {
        return code;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
