/*
 * Holds one cash-out reply: a request id, a refreshed token, an error code and its description,
 * and a nested CashOutCashInforData carrying the balance and transaction id. Fields are reached
 * only through plain accessors, and data stays null until setData is called, so a caller must
 * check it before reading the balance.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class CashOutCashResponse implements Serializable {
    private String requestId;
    private String tokenRefresh;
    private String errorCode;
    private String errorDescription;
    private CashOutCashInforData data;

    public CashOutCashInforData getData() {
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

    public void setData(CashOutCashInforData data) {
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
