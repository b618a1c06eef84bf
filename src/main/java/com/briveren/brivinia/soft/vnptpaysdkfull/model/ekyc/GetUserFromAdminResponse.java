/*
 * Maps a user lookup reply through Gson: errorCode, errorDescription and requestId as strings,
 * plus one nested GetUserFromAdminResponseData, each read and written through a plain getter and
 * setter.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetUserFromAdminResponse implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    /**
     * Null when the reply has no "data" key, so reading fields through getData() without a null
     * check throws NullPointerException in that case.
     */
    @SerializedName("data")
    private GetUserFromAdminResponseData data;
    @SerializedName("requestId")
    private String requestId;

    public GetUserFromAdminResponseData getData() {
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

    public void setData(GetUserFromAdminResponseData data) {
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
