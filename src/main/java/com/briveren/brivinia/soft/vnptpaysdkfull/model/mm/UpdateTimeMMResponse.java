package com.briveren.brivinia.soft.vnptpaysdkfull.model.mm;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * Same envelope shape as CheckMMCCBSResponse, with UpdateTimeMMResponseData as data. That class
 * must be Serializable for a non-null data to serialize. Without a declared serialVersionUID,
 * field changes break copies serialized earlier.
 */
public class UpdateTimeMMResponse implements Serializable {
    @b_2("data")
    private UpdateTimeMMResponseData data;
    @b_2("errorCode")
    private String errorCode;
    @b_2("errorDescription")
    private String errorDescription;
    @b_2("requestId")
    private String requestId;

    public UpdateTimeMMResponseData getData() {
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

    public void setData(UpdateTimeMMResponseData updateTimeMMResponseData) {
        this.data = updateTimeMMResponseData;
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
