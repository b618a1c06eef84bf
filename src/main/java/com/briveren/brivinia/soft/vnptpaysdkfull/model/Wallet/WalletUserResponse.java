/*
 * Carries the outcome of a wallet user request: an error code and description, a request id, a
 * tokenRefresh string and the WalletInfor payload in data, and it is Serializable so it can be
 * stored or passed whole.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletUserResponse implements Serializable {
    /**
     * Only errorCode carries an annotation, and it names the field's own name; the other fields
     * map to JSON keys equal to their names under a parser that matches by field name.
     */
    @SerializedName("errorCode")
    public String errorCode = "";
    public String errorDescription = "";
    /**
     * data starts as null, so callers must check getData() before reading wallet details. The
     * string fields start empty instead.
     */
    public WalletInfor data = null;
    public String tokenRefresh = "";
    public String requestId = "";

    public WalletInfor getData() {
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

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setData(WalletInfor data) {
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

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
