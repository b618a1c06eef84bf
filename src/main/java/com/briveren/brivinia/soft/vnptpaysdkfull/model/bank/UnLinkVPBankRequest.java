/*
 * Holds the fields of an unlink request: a bank id, the wallet, wallet-user and
 * wallet-bank-account ids, a phone number, a request id and date, a description, extra info and a
 * secure code. Unlike the cash requests it has no amount, and every field is a String, so unset
 * fields are null rather than 0. The accessors read or write the fields directly, with no checks.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class UnLinkVPBankRequest implements Serializable {
    /**
     * Free-form extra text that nothing here limits or parses.
     */
    private String addInfo;
    /**
     * Held as a string here, while Bank keeps its id as a long, so moving a value between them
     * needs a conversion.
     */
    private String bankId;
    private String description;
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

    public String getAddInfo() {
        return addInfo;
    }

    public String getBankId() {
        return bankId;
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

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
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
