/*
 * Status reply kept entirely as strings: Gson copies status, errorCode, responseData,
 * transactionId, transactionStatus and availableBalance into private fields, and the getters
 * return them unparsed.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckTransactionStatusResponseV2 implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("errorCode")
    private String errorCode;
    /**
     * A String, so Gson fails the whole read if the server sends a JSON object or array here
     * instead of text.
     */
    @SerializedName("responseData")
    private String responseData;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("transactionStatus")
    private String transactionStatus;
    /**
     * Numeric JSON arrives as text, so 15000 becomes "15000"; callers must parse it themselves.
     */
    @SerializedName("availableBalance")
    private String availableBalance;

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }
}
