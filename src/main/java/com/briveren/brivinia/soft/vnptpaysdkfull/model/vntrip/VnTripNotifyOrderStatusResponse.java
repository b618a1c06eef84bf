package com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * The plain error pair and the "Parner" error pair are stored separately. Nothing here merges them
 * or decides which one takes precedence.
 */
public class VnTripNotifyOrderStatusResponse implements Serializable {

    @b_2("errorCode")
    private String errorCode;

    @b_2("errorDescription")
    private String errorDescription;

    @b_2("errorCodeParner")
    private String errorCodeParner;

    @b_2("errorDescriptionParner")
    private String errorDescriptionParner;

    @b_2("secureCode")
    private String secureCode;

    @b_2("status")
    private String status;

    @b_2("vpTransId")
    private String vpTransId;

    public VnTripNotifyOrderStatusResponse() {
    }

    /**
     * These are positional String arguments in field order, so swapping status and vpTransId would
     * compile without warning.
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
