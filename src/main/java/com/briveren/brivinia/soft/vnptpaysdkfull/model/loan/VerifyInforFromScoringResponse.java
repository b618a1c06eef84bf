package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * Scoring verification reply. errorCode and errorDescription report the outcome and data holds the
 * payload.
 */
public class VerifyInforFromScoringResponse implements Serializable {
    /**
     * Each annotation repeats its field's name; keep the string unchanged when renaming a field.
     */
    @b_2("errorCode")
    private String errorCode;
    @b_2("errorDescription")
    private String errorDescription;
    @b_2("requestId")
    private String requestId;
    /**
     * Null when never set, so check it before reading its fields.
     */
    @b_2("data")
    private VerifyInforFromScoringResponseData data;

    public VerifyInforFromScoringResponseData getData() {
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

    public void setData(VerifyInforFromScoringResponseData data) {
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
