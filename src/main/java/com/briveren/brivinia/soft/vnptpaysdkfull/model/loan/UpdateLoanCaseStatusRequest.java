/*
 * Carries a request to change the status of a loan case, identified by its loan transaction id
 * together with the wallet and phone of the user. It adds request metadata: an id, a date, a
 * secure code and free-form extra info. It can be built field by field through setters or all at
 * once through the nine-argument constructor.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class UpdateLoanCaseStatusRequest implements Serializable {

    private String loanTransactionId;
    private String phoneNumber;
    private String walletId;
    private String walletUserId;
    /**
     * The status is a free String; the class restricts it to no set of values.
     */
    private String loanCaseStatus;
    private String moreInfo;
    private String requestDate;
    private String requestId;
    private String secureCode;

    /**
     * Leaves every field null so the object can be filled through setters.
     */
    public UpdateLoanCaseStatusRequest() {
    }

    /**
     * The parameter order differs from the field order: phone, walletId, walletUserId,
     * requestDate, loanCaseStatus, loanTransactionId, moreInfo, requestId, secureCode. All nine
     * are Strings, so passing requestId where requestDate belongs, for example, compiles and
     * silently swaps the two values.
     */
    public UpdateLoanCaseStatusRequest(String phoneNumber, String walletId, String walletUserId, String requestDate, String loanCaseStatus, String loanTransactionId, String moreInfo, String requestId, String secureCode) {
        this.phoneNumber = phoneNumber;
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.requestDate = requestDate;
        this.loanCaseStatus = loanCaseStatus;
        this.loanTransactionId = loanTransactionId;
        this.moreInfo = moreInfo;
        this.requestId = requestId;
        this.secureCode = secureCode;
    }

    public String getLoanCaseStatus() {
        return loanCaseStatus;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
    }

    public String getMoreInfo() {
        return moreInfo;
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

    public String getSecureCode() {
        return secureCode;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setLoanCaseStatus(String loanCaseStatus) {
        this.loanCaseStatus = loanCaseStatus;
    }

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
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
