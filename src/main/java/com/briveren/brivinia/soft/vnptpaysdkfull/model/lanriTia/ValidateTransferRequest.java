/*
 * Collects the inputs of a transfer-validation request: the sending wallet id, receiveMsisdn,
 * transfer and fee amounts, a type, a reference transaction id, the OTP id and value, a
 * description, and the requestDate, requestId and secureCode trio. All twelve fields are Strings,
 * set at construction and exposed through one getter and one setter each. Its otpId,
 * transferAmount and feeAmount have the same String type as the matching ValidateTransferData
 * fields, so values can be copied between the two without conversion.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.lanriTia;

import java.io.Serializable;

public class ValidateTransferRequest implements Serializable {

    /**
     * The sender is identified by a wallet id and the receiver by receiveMsisdn; the class checks
     * neither value.
     */
    private String sendWalletId;
    private String receiveMsisdn;
    private String transferAmount;
    private String feeAmount;
    /**
     * type is free text, and no set of allowed values is enforced here.
     */
    private String type;
    private String referenceTransactionId;
    /**
     * otpId and otpValue are both Strings, matching LanriTiaRequest rather than the long otpId of
     * CheckPhoneData.
     */
    private String otpId;
    private String otpValue;
    /**
     * Like every other field, description may be null or empty, and nothing in this class rejects
     * either.
     */
    private String description;
    private String requestDate;
    private String requestId;

    /**
     * secureCode is stored exactly as given, and the class computes nothing from the other fields.
     */
    private String secureCode;

    /**
     * All twelve parameters are Strings, so a swapped argument compiles without warning. The tail
     * runs requestDate, requestId, secureCode, which swaps requestId and requestDate compared with
     * CheckPhoneRequest and LanriTiaRequest, so check the order at every call.
     */
    public ValidateTransferRequest(String sendWalletId, String receiveMsisdn, String transferAmount, String feeAmount, String type, String referenceTransactionId, String otpId, String otpValue, String description, String requestDate, String requestId, String secureCode) {
        // Each assignment maps one parameter to the field of the same name; no field is derived or
        // given a default.
        this.sendWalletId = sendWalletId;
        this.receiveMsisdn = receiveMsisdn;
        this.transferAmount = transferAmount;
        this.feeAmount = feeAmount;
        this.type = type;
        this.referenceTransactionId = referenceTransactionId;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.description = description;
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.secureCode = secureCode;
    }

    public String getDescription() {
        return description;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getReceiveMsisdn() {
        return receiveMsisdn;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getSendWalletId() {
        return sendWalletId;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setReceiveMsisdn(String receiveMsisdn) {
        this.receiveMsisdn = receiveMsisdn;
    }

    public void setReferenceTransactionId(String referenceTransactionId) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setSendWalletId(String sendWalletId) {
        this.sendWalletId = sendWalletId;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setType(String type) {
        this.type = type;
    }

}
