/*
 * Reply envelope for LanriTia calls, pairing an errorCode and errorDescription with a LanriTiaData
 * payload, the requestId and a tokenRefresh value. All fields are held as given and exposed
 * through plain getters and setters, with no check that ties data to the error code.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.lanriTia;

import java.io.Serializable;

/**
 * Same envelope as CheckPhoneResponse, but data is a LanriTiaData. No no-argument constructor
 * exists, so all five values are given at construction.
 */
public class LanriTiaResponse implements Serializable {

    private String errorCode;
    private String errorDescription;
    /**
     * getData returns this reference directly, so the payload's lists and nested objects are
     * shared with anyone who reads them, and edits made through them show up here.
     */
    private LanriTiaData data;
    private String requestId;
    private String tokenRefresh;

    public LanriTiaResponse(String errorCode, String errorDescription, LanriTiaData data, String requestId, String tokenRefresh) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.data = data;
        this.requestId = requestId;
        this.tokenRefresh = tokenRefresh;
    }

    public LanriTiaData getData() {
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

    public void setData(LanriTiaData data) {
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
