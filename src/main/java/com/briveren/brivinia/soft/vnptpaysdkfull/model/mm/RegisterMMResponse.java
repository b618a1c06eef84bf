package com.briveren.brivinia.soft.vnptpaysdkfull.model.mm;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * Unlike the other response envelopes, data here is a plain String, not a nested object. Any
 * structure inside it is left unparsed by this class, and it stays null until set.
 */
public class RegisterMMResponse implements Serializable {
    @b_2("data")
    private String data;
    @b_2("errorCode")
    private String errorCode;
    @b_2("errorDescription")
    private String errorDescription;
    @b_2("requestId")
    private String requestId;

    public String getData() {
        return this.data;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setData(String data) {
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
}
