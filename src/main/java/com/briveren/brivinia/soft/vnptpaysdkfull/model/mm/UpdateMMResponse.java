package com.briveren.brivinia.soft.vnptpaysdkfull.model.mm;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * errorCode, errorDescription and requestId are null until set. No serialVersionUID is declared,
 * so changing the field list breaks reading copies serialized earlier.
 */
public class UpdateMMResponse implements Serializable {
    @b_2("data")
    private UpdateMMDataResponse data;
    @b_2("errorCode")
    private String errorCode;
    @b_2("errorDescription")
    private String errorDescription;
    @b_2("requestId")
    private String requestId;

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public String getRequestId() {
        return this.requestId;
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
