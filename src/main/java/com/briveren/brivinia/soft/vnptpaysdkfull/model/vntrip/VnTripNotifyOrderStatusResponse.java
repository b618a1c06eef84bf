/*
 * Holds the reply to an order-status notification: two pairs of error code and description, a
 * secure code, a status and vpTransId. All are Strings mapped by @SerializedName to JSON keys of
 * the same name. Instances come either from the no-argument constructor plus setters, as Gson
 * fills them, or from the seven-argument constructor; getters return the stored values unchanged.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VnTripNotifyOrderStatusResponse implements Serializable {

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    /**
     * The JSON key keeps the spelling errorCodeParner; editing this string, not the field name, is
     * what changes the wire format.
     */
    @SerializedName("errorCodeParner")
    private String errorCodeParner;

    @SerializedName("errorDescriptionParner")
    private String errorDescriptionParner;

    @SerializedName("secureCode")
    private String secureCode;

    /**
     * The status is free text; no set of allowed values is checked here.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("vpTransId")
    private String vpTransId;

    public VnTripNotifyOrderStatusResponse() {
    }

    /**
     * Arguments go in this order: errorCode, errorDescription, errorCodeParner,
     * errorDescriptionParner, secureCode, status, vpTransId. All are Strings, so a misordered call
     * still compiles.
     */
    public VnTripNotifyOrderStatusResponse(String errorCode, String errorDescription, String errorCodeParner, String errorDescriptionParner, String secureCode, String status, String vpTransId) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorCodeParner = errorCodeParner;
        this.errorDescriptionParner = errorDescriptionParner;
        this.secureCode = secureCode;
        this.status = status;
        this.vpTransId = vpTransId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCodeParner() {
        return errorCodeParner;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDescriptionParner() {
        return errorDescriptionParner;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getStatus() {
        return status;
    }

    public String getVpTransId() {
        return vpTransId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodeParner(String errorCodeParner) {
        this.errorCodeParner = errorCodeParner;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorDescriptionParner(String errorDescriptionParner) {
        this.errorDescriptionParner = errorDescriptionParner;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVpTransId(String vpTransId) {
        this.vpTransId = vpTransId;
    }
}
