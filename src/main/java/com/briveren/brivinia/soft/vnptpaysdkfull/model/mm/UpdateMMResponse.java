/*
 * Holds the reply envelope of an update call. It has a nested UpdateMMDataResponse under "data"
 * and the same errorCode, errorDescription and requestId strings as the other responses.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.mm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateMMResponse implements Serializable {
    /**
     * Gson assigns this field by reflection from the "data" key. In code, getData is the way to
     * read it, and it stays null when the key is absent.
     */
    @SerializedName("data")
    private UpdateMMDataResponse data;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("requestId")
    private String requestId;

    public UpdateMMDataResponse getData() {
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
