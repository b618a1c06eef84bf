/*
 * Carries the outcome of a debit step: an otpId, a transactionId and an optional raw responseData
 * string. Values are set through a constructor, a setter or, for the two public fields, direct
 * assignment.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.debit;

public class DebitObject {
    private String responseData;
    public String otpId;
    public String transactionId;

    public DebitObject() {
    }

    /**
     * Leaves responseData null; use the three-argument form or setResponseData when the raw
     * response has to be kept.
     */
    public DebitObject(String otpId, String transactionId) {
        this.otpId = otpId;
        this.transactionId = transactionId;
    }

    public DebitObject(String otpId, String transactionId, String responseData) {
        this.otpId = otpId;
        this.transactionId = transactionId;
        this.responseData = responseData;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
