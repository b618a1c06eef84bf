/*
 * Holds the fields returned for a cash-out step that uses an OTP, as a mutable bean made only of
 * String fields, each with a plain getter and setter and no logic between them. The no-argument
 * constructor leaves every field null, so a reader must treat any getter as possibly null,
 * including errorCode, nextStep and signature. Nothing here checks the signature against the other
 * fields or interprets errorCode or nextStep; that meaning is left to whatever reads the object.
 * Like the request class, it implements Serializable without a serialVersionUID.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.cashincashout;

import java.io.Serializable;

public class CashOutWithOtpResponse implements Serializable {

    private String accName;
    private String addInfo;
    private String amount;
    /**
     * Text, not a number; comparing it with amount or doing arithmetic on it needs parsing by the
     * caller, which fails for null or non-numeric text.
     */
    private String availableBalance;
    /**
     * The property name derived from getCurrenCy and setCurrenCy is currenCy, spelled differently
     * from curencyCode in the request class, so code that copies currency between the two must
     * name each one as it stands.
     */
    private String currenCy;
    private String cusCode;
    /**
     * Stored as a String, so a check against an expected code must use equals, not ==, and must
     * allow for null.
     */
    private String errorCode;
    private String errorDescription;
    private String nextStep;

    private String otpId;
    private String partnerDate;
    private String partnerDescription;
    private String partnerResponseCode;
    private String partnerTransactionId;
    /**
     * Stored and returned unchanged; no method here computes it, so setting other fields
     * afterwards does not update it.
     */
    private String signature;
    private String transactionIdToPartner;

    private String xref;

    /**
     * Leaves every field null until its setter is called.
     */
    public CashOutWithOtpResponse() {
    }


    public String getAccName() {
        return accName;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCurrenCy() {
        return currenCy;
    }

    public String getCusCode() {
        return cusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getNextStep() {
        return nextStep;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getPartnerDate() {
        return partnerDate;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getPartnerResponseCode() {
        return partnerResponseCode;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public String getSignature() {
        return signature;
    }

    public String getTransactionIdToPartner() {
        return transactionIdToPartner;
    }

    public String getXref() {
        return xref;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCurrenCy(String currenCy) {
        this.currenCy = currenCy;
    }

    public void setCusCode(String cusCode) {
        this.cusCode = cusCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setPartnerDate(String partnerDate) {
        this.partnerDate = partnerDate;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPartnerResponseCode(String partnerResponseCode) {
        this.partnerResponseCode = partnerResponseCode;
    }

    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTransactionIdToPartner(String transactionIdToPartner) {
        this.transactionIdToPartner = transactionIdToPartner;
    }

    public void setXref(String xref) {
        this.xref = xref;
    }
}
