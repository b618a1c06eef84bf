/*
 * Holds the reply to a transaction-status check, filled by Gson through @SerializedName keys that
 * match the field names. Every field is a String, so amounts such as availableBalance and codes
 * such as status stay as text, and any number parsing is left to whoever reads them. A key missing
 * from the reply leaves its field null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckTransactionStatusResponseV3 implements Serializable
{

    @SerializedName("availableBalance")
    private String availableBalance;
    /**
     * errorCode and errorDescription are read independently, and nothing here checks that either
     * one is set.
     */
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("responseData")
    private String responseData;
    @SerializedName("status")
    private String status;
    /**
     * Uses the same tokenRefresh name that CreateTransactionRequest sends, so a returned value can
     * be passed into a later request.
     */
    @SerializedName("tokenRefresh")
    private String tokenRefresh;
    @SerializedName("transactionId")
    private String transactionId;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getStatus() {
        return status;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
