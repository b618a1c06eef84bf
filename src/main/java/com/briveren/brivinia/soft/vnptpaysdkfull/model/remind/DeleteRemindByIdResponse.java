package com.briveren.brivinia.soft.vnptpaysdkfull.model.remind;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * Reply to a delete-by-id call. Every field is text, so error codes are compared as strings and
 * all fields start null.
 */
public class DeleteRemindByIdResponse implements Serializable {

    @b_2("errorCode")
    private String errorCode;

    @b_2("errorDescription")
    private String errorDescription;

    @b_2("result")
    private String result;

    @b_2("tokenRefresh")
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
