/*
 * Holds the reply envelope Gson reads for a time update call: an UpdateTimeMMResponseData object
 * under "data" plus the errorCode, errorDescription and requestId strings.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.mm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateTimeMMResponse implements Serializable {
    /**
     * Every field is a reference type, so any key missing from the JSON leaves its field null.
     * Callers reading getData must handle null before using the nested object.
     */
    @SerializedName("data")
    private UpdateTimeMMResponseData data;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("requestId")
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
