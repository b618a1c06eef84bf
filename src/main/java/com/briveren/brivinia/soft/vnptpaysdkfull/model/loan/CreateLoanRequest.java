/*
 * Wraps one CreateLoanInfo with the caller's identity, request metadata, OTP pair, signature
 * fields and a secure code to form a loan-creation request. The object is built either empty and
 * then filled by setters, or all at once through the thirteen-argument constructor. Getters return
 * the stored values unchanged.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public  class CreateLoanRequest implements Serializable {
    private String phoneNumber;
    private String walletId;
    private String walletUserId;
    private String requestDate;
    /**
     * Holds a reference, not a copy, because the constructor and setLoanInfo store the object as
     * passed. Later changes to that CreateLoanInfo therefore show up through getLoanInfo, and a
     * null leaves the request with no loan details.
     */
    private CreateLoanInfo loanInfo;
    /**
     * The OTP id and value are stored separately, and nothing here checks that both are present or
     * that they belong together.
     */
    private String otpId;
    private String otpValue;
    private String requestId;
    /**
     * The signature address and reference each have a matching error-code field below, and the
     * class keeps all four as plain Strings without linking any of them.
     */
    private String signAddress;
    private String   signRef;
    private String errorCodeForAddress;
    private String errorCodeForRef;
    private String secureCode;

    /**
     * Leaves every field null, including loanInfo, until the setters are called.
     */
    public CreateLoanRequest() {
    }

    /**
     * Twelve String parameters surround the single CreateLoanInfo, so passing any two Strings in
     * the wrong order still compiles. The fifth argument must be the loan info.
     */
    public CreateLoanRequest(String phoneNumber, String walletId, String walletUserId, String requestDate, CreateLoanInfo loanInfo, String otpId, String otpValue, String requestId, String signAddress, String signRef, String errorCodeForAddress, String errorCodeForRef, String secureCode) {
        this.phoneNumber = phoneNumber;
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.requestDate = requestDate;
        this.loanInfo = loanInfo;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.requestId = requestId;
        this.signAddress = signAddress;
        this.signRef = signRef;
        this.errorCodeForAddress = errorCodeForAddress;
        this.errorCodeForRef = errorCodeForRef;
        this.secureCode = secureCode;
    }


    public String getErrorCodeForAddress() {
        return errorCodeForAddress;
    }

    public String getErrorCodeForRef() {
        return errorCodeForRef;
    }

    public CreateLoanInfo getLoanInfo() {
        return loanInfo;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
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

    public String getSignAddress() {
        return signAddress;
    }

    public String getSignRef() {
        return signRef;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setErrorCodeForAddress(String errorCodeForAddress) {
        this.errorCodeForAddress = errorCodeForAddress;
    }

    public void setErrorCodeForRef(String errorCodeForRef) {
        this.errorCodeForRef = errorCodeForRef;
    }

    public void setLoanInfo(CreateLoanInfo loanInfo) {
        this.loanInfo = loanInfo;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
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

    public void setSignAddress(String signAddress) {
        this.signAddress = signAddress;
    }

    public void setSignRef(String signRef) {
        this.signRef = signRef;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
