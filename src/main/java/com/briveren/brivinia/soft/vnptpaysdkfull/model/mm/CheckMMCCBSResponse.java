/*
 * Holds the JSON envelope Gson reads back for a check call: a nested CheckMMCCBSResponseData
 * object under "data" plus the errorCode, errorDescription and requestId strings, each matched to
 * its key by @SerializedName.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.mm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckMMCCBSResponse implements Serializable {
    /**
     * The annotation, not the Java name, fixes the JSON key, so this field can be renamed without
     * changing the wire format. If the key is absent, Gson leaves the field null.
     */
    @SerializedName("data")
    private CheckMMCCBSResponseData data;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("requestId")
    private String requestId;

    public CheckMMCCBSResponseData getData() {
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

    public void setData(CheckMMCCBSResponseData data) {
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
