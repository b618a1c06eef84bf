/*
 * Holds the fields of a cash-in request: an amount, a description, a request id and date, and a
 * secure code. It also holds the wallet, wallet-user and wallet-bank-account ids and a phone
 * number that identify the account. Nothing is validated or formatted, and each accessor is a
 * plain read or write, so the caller must fill every needed field before sending the object.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class CashInVPBankRequest implements Serializable {
    /**
     * A primitive long, so an unset amount is 0 rather than null; no sign or range check is made
     * here.
     */
    private long amount;
    private String description;
    private String phoneNumber;
    /**
     * Kept as a string; this class enforces no date format.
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
