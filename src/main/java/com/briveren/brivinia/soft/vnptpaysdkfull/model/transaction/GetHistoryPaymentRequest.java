/*
 * Carries the filter for a payment-history lookup: the caller names channel, wallet and user,
 * bounds the period with fromDate and toDate, narrows by status and adds a secure code. Each value
 * is a String stored exactly as given; dates are not parsed and fromDate is not checked against
 * toDate.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class GetHistoryPaymentRequest implements Serializable {
    private String channelId; // Phan biet kenh goi
    private String walletId;
    private String userId;
    private String fromDate;
    private String toDate;
    private String status;
    private String secureCode; //ma code

    /**
     * The only constructor takes all seven values, so there is no no-argument form; setters can
     * still replace any field afterwards, including with null.
     */
    public GetHistoryPaymentRequest(String channelId, String walletId, String userId, String fromDate, String toDate, String status, String secureCode) {
        this.channelId = channelId;
        this.walletId = walletId;
        this.userId = userId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.status = status;
        this.secureCode = secureCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getStatus() {
        return status;
    }

    public String getToDate() {
        return toDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
