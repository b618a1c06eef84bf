/*
 * Holds a link reply: an error code and description, a refresh token, and a nested DataConnectBank
 * with the OTP id, transaction id and URL.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class LinkVPBankResponse implements Serializable {
    private DataConnectBank data;
    private String errorCode;
    private String errorDescription;
    private String tokenRefresh;

    /**
     * Returns the nested object as stored; it is null when no data was set, so it needs a check
     * before its fields are read.
     */
    public DataConnectBank getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setData(DataConnectBank data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
