/*
 * Receives a session list reply. It has the same envelope as the film replies (error code, error
 * description and secure code), plus the session list wrapper under
 * "getListSessionCombineResponse". Gson fills it through the no-arg constructor, and the sessions
 * are reached by getGetListSessionCombineResponse().getResult().
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetListSessionFullResponse implements Serializable {

    /**
     * Kept as a String and not interpreted here. This class has no notion of which codes mean
     * success.
     */
    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("secureCode")
    private String secureCode;

    /**
     * Null if the key is absent, so both this wrapper and its result list need null checks before
     * the sessions are iterated.
     */
    @SerializedName("getListSessionCombineResponse")
    private GetListSessionCombineResponse getListSessionCombineResponse;

    public GetListSessionFullResponse() {
    }

    public GetListSessionFullResponse(String errorCode, String errorDescription, String secureCode, GetListSessionCombineResponse getListSessionCombineResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.getListSessionCombineResponse = getListSessionCombineResponse;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public GetListSessionCombineResponse getGetListSessionCombineResponse() {
        return getListSessionCombineResponse;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setGetListSessionCombineResponse(GetListSessionCombineResponse getListSessionCombineResponse) {
        this.getListSessionCombineResponse = getListSessionCombineResponse;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
