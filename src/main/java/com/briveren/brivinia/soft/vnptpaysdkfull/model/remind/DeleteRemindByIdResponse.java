/*
 * Holds the reply to a delete-by-id call as four Gson-named String fields: an error code, its
 * description, a result value and a token refresh value. Deserialization creates it through the
 * no-argument constructor, and the getters read the values back.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.remind;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteRemindByIdResponse implements Serializable {

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("result")
    private String result;

    /**
     * tokenRefresh is kept as plain text beside the error fields; nothing in this class acts on
     * it.
     */
    @SerializedName("tokenRefresh")
    private String tokenRefresh;

    public DeleteRemindByIdResponse() {
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getResult() {
        return result;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
