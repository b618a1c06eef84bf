/*
 * Holds a loan verification request after eKYC: wallet and phone identity, an error code, request
 * metadata, a secure code and a sign. All eight fields are Strings set only through setters.
 * Unlike the other models in this package, it does not implement Serializable, so writing it
 * through Java object serialization throws NotSerializableException.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

public class VerifyLoanInfoEkycRequest {
    private String phoneNumber;
    private String walletUserId;
    private String walletId;
    /**
     * The error code is an input field here, set by the caller like every other value; nothing in
     * the class fills it.
     */
    private String errorCode;
    private String requestDate;
    private String requestId;
    private String secureCode;
    /**
     * The sign and the secure code are both plain Strings that this class never computes. The
     * caller must set them before the request is sent, or they remain null.
     */
    private String sign;

    public String getErrorCode() {
        return errorCode;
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

    public String getSign() {
        return sign;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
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

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
