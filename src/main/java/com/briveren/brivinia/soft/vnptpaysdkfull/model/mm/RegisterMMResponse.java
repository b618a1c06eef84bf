/*
 * Holds the reply to a registration call as Gson reads it: the errorCode, errorDescription and
 * requestId strings plus a data value.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.mm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterMMResponse implements Serializable {
    /**
     * Unlike the check and update responses, data here is a plain String, not a nested object.
     * Gson accepts a JSON string or number under this key, but it fails the parse if an object
     * arrives there.
     */
    @SerializedName("data")
    private String data;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("requestId")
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
