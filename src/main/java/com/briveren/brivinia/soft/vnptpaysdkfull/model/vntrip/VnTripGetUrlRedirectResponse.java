/*
 * Holds the reply to a VnTrip redirect-URL request as plain String fields that Gson can fill from
 * JSON and that callers read through getters. Six fields carry an explicit @SerializedName key.
 * The other eight have none, so under Gson's default naming their JSON key is the field name
 * itself. The six-argument constructor sets only the annotated error, secure-code and URL fields,
 * and the order and amount fields stay null until their setters run.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VnTripGetUrlRedirectResponse implements Serializable {

    private String chargeCustomer;
    private String checkSum;
    private String description;
    private String merchantCode;
    private String orderNumber;
    private String orderToken;
    /**
     * The amount is kept as text, so nothing here parses it or checks its range; getTransAmount
     * returns whatever string the JSON held.
     */
    private String transAmount;
    private String transId;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    /**
     * On the wire the key is spelled errorCodeParner. The Java field can be renamed freely, but
     * editing this string changes which JSON property is read.
     */
    @SerializedName("errorCodeParner")
    private String errorCodeParner;

    @SerializedName("errorDescriptionParner")
    private String errorDescriptionParner;

    @SerializedName("secureCode")
    private String secureCode;

    @SerializedName("directUrl")
    private String directUrl;

    /**
     * Gson and callers can start from this all-null instance and fill the fields through setters.
     */
    public VnTripGetUrlRedirectResponse() {
    }

    /**
     * All six parameters are Strings, so swapping two arguments still compiles. Pass them in this
     * order: errorCode, errorDescription, errorCodeParner, errorDescriptionParner, secureCode,
     * directUrl.
     */
    public VnTripGetUrlRedirectResponse(String errorCode, String errorDescription, String errorCodeParner, String errorDescriptionParner, String secureCode, String directUrl) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorCodeParner = errorCodeParner;
        this.errorDescriptionParner = errorDescriptionParner;
        this.secureCode = secureCode;
        this.directUrl = directUrl;

    }

    public String getChargeCustomer() {
        return chargeCustomer;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String getDescription() {
        return description;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCodeParner() {
        return errorCodeParner;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDescriptionParner() {
        return errorDescriptionParner;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderToken() {
        return orderToken;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransId() {
        return transId;
    }

    public void setChargeCustomer(String chargeCustomer) {
        this.chargeCustomer = chargeCustomer;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodeParner(String errorCodeParner) {
        this.errorCodeParner = errorCodeParner;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorDescriptionParner(String errorDescriptionParner) {
        this.errorDescriptionParner = errorDescriptionParner;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderToken(String orderToken) {
        this.orderToken = orderToken;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
