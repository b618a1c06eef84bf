/*
 * Holds the wallet, loan and OTP values sent to confirm a loan with a one-time code. It can be
 * built empty and filled through setters, or filled at once through the nine-argument constructor.
 * Either way, each getter returns exactly what was last stored, and unset fields stay null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class ConfirmLoanOtpRequest implements Serializable {
    private String phoneNumber;
    private String walletId;
    private String walletUserId;
    /**
     * Kept as a String, so no format is enforced or parsed here.
     */
    private String requestDate;
    private String loanTransactionId;
    private String seabankloanCaseId;
    private String seabankOtpValue;
    private String requestId;
    /**
     * Stored as given, and this class neither checks nor transforms it.
     */
    private String secureCode;

    /**
     * Leaves every field null, for filling the object field by field through the setters.
     */
    public ConfirmLoanOtpRequest() {
    }

    /**
     * All nine parameters are Strings assigned by position, so swapping two arguments still
     * compiles but puts values in the wrong fields. The order is phone, wallet id, wallet user id,
     * request date, loan transaction id, case id, OTP value, request id, secure code.
     */
    public ConfirmLoanOtpRequest(String phoneNumber, String walletId, String walletUserId, String requestDate, String loanTransactionId, String seabankloanCaseId, String seabankOtpValue, String requestId, String secureCode) {
        this.phoneNumber = phoneNumber;
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.requestDate = requestDate;
        this.loanTransactionId = loanTransactionId;
        this.seabankloanCaseId = seabankloanCaseId;
        this.seabankOtpValue = seabankOtpValue;
        this.requestId = requestId;
        this.secureCode = secureCode;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSeabankOtpValue() {
        return seabankOtpValue;
    }

    public String getSeabankloanCaseId() {
        return seabankloanCaseId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSeabankOtpValue(String seabankOtpValue) {
        this.seabankOtpValue = seabankOtpValue;
    }

    public void setSeabankloanCaseId(String seabankloanCaseId) {
        this.seabankloanCaseId = seabankloanCaseId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
