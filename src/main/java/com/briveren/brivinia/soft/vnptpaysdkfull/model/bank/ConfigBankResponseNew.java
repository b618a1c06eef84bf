/*
 * Holds a bank-configuration reply: an error code and description, a refresh token, a version and
 * a data payload kept as one string.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class ConfigBankResponseNew implements Serializable {
    /**
     * The payload stays a String that this class never parses or splits, so the caller must read
     * any structure inside it.
     */
    private String data;
    private String errorCode;
    private String errorDescription;
    private String tokenRefresh;
    private String version;

    public String getData() {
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

    public String getVersion() {
        return version;
    }

    public void setData(String data) {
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

    public void setVersion(String version) {
        this.version = version;
    }
}
