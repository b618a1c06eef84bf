/*
 * Holds the server's reply to a create-transaction call, filled by Gson through @SerializedName
 * keys that match the field names. The money values fee, feePercent, feeFixedValue, discountAmount
 * and finalAmount arrive as Strings, and nothing here relates them or checks them against each
 * other. merchantOrderId is the only numeric field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateTransactionResponse implements Serializable
{

    @SerializedName("availableBalance")
    private String availableBalance;
    @SerializedName("serviceCode")
    private String serviceCode;
    @SerializedName("serviceProviderCode")
    private String serviceProviderCode;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    /**
     * tokenRefresh appears here under the same name as in CheckTransactionStatusResponseV3 and
     * CreateTransactionRequest.
     */
    @SerializedName("tokenRefresh")
    private String tokenRefresh;
    @SerializedName("discountAmount")
    private String discountAmount;
    @SerializedName("fee")
    private String fee;
    @SerializedName("feePercent")
    private String feePercent;
    @SerializedName("feeFixedValue")
    private String feeFixedValue;
    @SerializedName("finalAmount")
    private String finalAmount;
    /**
     * data is kept as a raw String, and this class does no parsing of it.
     */
    @SerializedName("data")
    private String data;
    /**
     * Declared as int, so Gson needs a JSON value that fits an int. When the key is absent the
     * field stays 0, which cannot be told apart from a real order id of 0.
     * InitLocalWithCardRequestV2 takes merchantOrderId as a String, so a value such as 12345 must
     * be turned into "12345" there.
     */
    @SerializedName("merchantOrderId")
    private int merchantOrderId;
    @SerializedName("transactionId")
    private String transactionId;

    /**
     * Gson uses this no-arg constructor when deserializing; all Strings start null and
     * merchantOrderId starts at 0.
     */
    public CreateTransactionResponse() {

    }

    /**
     * availableBalance, serviceCode and serviceProviderCode have no parameter here and stay null
     * until their setters are called.
     */
    public CreateTransactionResponse(
        String errorCode,
        String errorDescription,
        String tokenRefresh,
        String discountAmount,
        String fee,
        String feePercent,
        String feeFixedValue,
        String finalAmount,
        String data,
        int merchantOrderId,
        String transactionId)
    {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.tokenRefresh = tokenRefresh;
        this.discountAmount = discountAmount;
        this.fee = fee;
        this.feePercent = feePercent;
        this.feeFixedValue = feeFixedValue;
        this.finalAmount = finalAmount;
        this.data = data;
        this.merchantOrderId = merchantOrderId;
        this.transactionId = transactionId;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getData() {
        return data;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getFee() {
        return fee;
    }

    public String getFeeFixedValue() {
        return feeFixedValue;
    }

    public String getFeePercent() {
        return feePercent;
    }

    /**
     * Returned as received; no recomputation from fee or discountAmount happens here.
     */
    public String getFinalAmount() {
        return finalAmount;
    }

    /**
     * Returns 0 when the reply carried no merchantOrderId.
     */
    public int getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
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

    public void setData(String data) {
        this.data = data;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeFixedValue(String feeFixedValue) {
        this.feeFixedValue = feeFixedValue;
    }

    public void setFeePercent(String feePercent) {
        this.feePercent = feePercent;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setMerchantOrderId(int merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
