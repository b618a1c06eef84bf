/*
 * Has the same five fields and accessors as CashOutCashResponse but shares no supertype with it
 * beyond Serializable, so neither can stand in for the other and handling code must be written for
 * each. The nested CashOutCashInforData is null until setData is called.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class ConfirmCashOutCashResponse implements Serializable {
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
