/*
 * Outer response wrapper holding an error code and description, tokenRefresh and transactionId
 * strings, and a nested GetAndCheckPackageResponseData payload in dataOutput. It is a plain bean
 * with one getter and one setter per field and no logic, so each field stays null until a
 * deserializer or caller sets it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata;

import java.io.Serializable;

public class GetAndCheckPackageResponse implements Serializable {
    /**
     * The nested payload carries its own errorCode, separate from the errorCode in this wrapper.
     */
    private GetAndCheckPackageResponseData dataOutput;
    private String errorCode;
    private String errorDescription;
    private String tokenRefresh;
    private String transactionId;

    public GetAndCheckPackageResponseData getDataOutput() {
        return dataOutput;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public String getTokenRefresh() {
        return this.tokenRefresh;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public void setDataOutput(GetAndCheckPackageResponseData dataOutput) {
        this.dataOutput = dataOutput;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
