/*
 * Holds the data part of a link reply, an OTP id, a transaction id and a URL, each stored and
 * returned unchanged; LinkVPBankResponse carries it as its data field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class DataConnectBank implements Serializable {
    private String otpId;
    private String transactionId;
    private String url;

    public String getOtpId() {
        return otpId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUrl() {
        return url;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
