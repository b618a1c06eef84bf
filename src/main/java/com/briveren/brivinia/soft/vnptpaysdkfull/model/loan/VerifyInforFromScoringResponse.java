/*
 * Maps the top level of a scoring reply through Gson: an error code, its description, the request
 * id and a nested VerifyInforFromScoringResponseData under "data". Each annotation pins the wire
 * key, so renaming a Java field keeps the mapping intact.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyInforFromScoringResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("requestId")
    private String requestId;
    /**
     * Stays null when the reply has no "data" object, for example on an error reply, so callers
     * must check it before reading the nested values.
     */
    @SerializedName("data")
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
