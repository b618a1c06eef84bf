package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * Wrapper for the session-list call. The sessions sit two levels down, at
 * getListSessionCombineResponse.getResult(), and either level may be null.
 */
public class GetListSessionFullResponse implements Serializable {

    @b_2("errorCode")
    private String errorCode;

    @b_2("errorDescription")
    private String errorDescription;

    @b_2("secureCode")
    private String secureCode;

    @b_2("getListSessionCombineResponse")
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

    /**
     * The doubled "get" follows the field name, and the setter matches it, unlike the film-list
     * wrapper.
     */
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
