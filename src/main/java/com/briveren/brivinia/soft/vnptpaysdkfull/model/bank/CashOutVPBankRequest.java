/*
 * Holds the fields of a cash-out request: the same amount, description, request, secure-code,
 * phone and wallet fields as CashInVPBankRequest, plus otpId and otpValue for a one-time-password
 * step. No field is validated or derived, and each accessor reads or writes its field as is.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class CashOutVPBankRequest implements Serializable {
    /**
     * A primitive long: an unset amount reads as 0, and any value, including a negative one, is
     * stored unchanged.
     */
    private long amount;
    private String description;
    /**
     * Both OTP fields are plain strings; nothing here checks that they are set together.
     */
    private String otpId;
    private String otpValue;
    private String phoneNumber;
    /**
     * Kept as a string; no date format is enforced.
     */
    private String requestDate;
    private String requestId;
    private String secureCode;
    private String walletBankAccountId;
    private String walletId;
    private String walletUserId;

    public long getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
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

    public String getWalletBankAccountId() {
        return walletBankAccountId;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    /**
     * Stores the value as given, without trimming or checking it.
     */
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

    /**
     * The secure code is stored as supplied; nothing here computes it from the other fields.
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setWalletBankAccountId(String walletBankAccountId) {
        this.walletBankAccountId = walletBankAccountId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
