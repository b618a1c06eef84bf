/*
 * Carries the reply to a phone check: an error code and description, a CheckPhoneData payload, the
 * request id and a refresh token. All five values are fixed by the constructor and can be replaced
 * afterwards through the setters. Nothing ties the fields together, so data may be null alongside
 * any error code.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.lanriTia;

import java.io.Serializable;

public class CheckPhoneResponse implements Serializable {

    private String errorCode;
    private String errorDescription;
    /**
     * getData returns this same reference rather than a copy, so changes made through the
     * CheckPhoneData setters show up when the payload is read from this response.
     */
    private CheckPhoneData data;
    private String requestId;
    private String tokenRefresh;

    public CheckPhoneResponse(String errorCode, String errorDescription, CheckPhoneData data, String requestId, String tokenRefresh) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.data = data;
        this.requestId = requestId;
        this.tokenRefresh = tokenRefresh;
    }

    public CheckPhoneData getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setData(CheckPhoneData data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
