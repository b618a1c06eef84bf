/*
 * Gson mapping of the server reply to the check-information call, with the payload under data and
 * the outcome under errorCode and errorDescription, plus a requestId. The data field is null
 * whenever the reply lacks that key, so any code that reads it must allow for that.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass;

import com.google.gson.annotations.SerializedName;

public class CheckInforForChangePasswordResponse {
    @SerializedName("data")
    private CheckInforForChangePasswordData data;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("requestId")
    private String requestId;

    public CheckInforForChangePasswordData getData() {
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

    public void setData(CheckInforForChangePasswordData data) {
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
