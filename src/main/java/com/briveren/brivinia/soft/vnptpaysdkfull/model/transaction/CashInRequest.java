/*
 * Holds the fields of a cash-in request in a mutable object: it starts empty, setters fill it one
 * field at a time, and matching getters read the values back. Nothing is converted, checked or
 * computed between the two. Money values amount and amountWithFee are kept as text, while the
 * wallet and bank ids are numeric, so a caller must format amounts before setting them. It
 * implements java.io.Serializable, which needs each non-transient field type to be serializable
 * too; every field here is a String or a primitive.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class CashInRequest implements Serializable {
    private String deposit;
    private String activeId;
    /**
     * walletId and walletUserId are primitive longs, so a request that never sets them reports 0
     * rather than null, and a reader cannot tell an unset id from an explicit zero.
     */
    private long walletId;
    private long walletUserId;
    /**
     * The explicit 0 equals the int default, so a request that never calls setWalletAccountType
     * carries account type 0.
     */
    private int walletAccountType = 0;
    /**
     * Amounts are stored as strings and returned exactly as set; no numeric relation between
     * amount and amountWithFee is enforced in this class.
     */
    private String amount;
    private String amountWithFee;
    private String description;
    private String pmtType;
    /**
     * Starts as an empty string while the other String fields start as null, so getAuthMethod
     * returns a non-null value until a caller sets it; setAuthMethod(null) can still make it null.
     */
    private String authMethod = "";
    /**
     * bankId defaults to 0, while bankName and the card and code fields below stay null until
     * their setters run.
     */
    private long bankId;
    private String bankName;
    private String code;
    private String accountId;
    private String cardName;
    private String cardDate;
    private String cusCode;
    private String curencyCode;
    private String merchantId;

    /**
     * Getters return the stored reference or primitive as is and put no default in place of a null
     * field.
     */
    public String getAccountId() {
        return accountId;
    }

    public String getActiveId() {
        return activeId;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountWithFee() {
        return amountWithFee;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public long getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardDate() {
        return cardDate;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCode() {
        return code;
    }

    public String getCurencyCode() {
        return curencyCode;
    }

    public String getCusCode() {
        return cusCode;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getDescription() {
        return description;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPmtType() {
        return pmtType;
    }

    public int getWalletAccountType() {
        return walletAccountType;
    }

    public long getWalletId() {
        return walletId;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    /**
     * Setters store the argument unchanged, including null, and run no validation.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountWithFee(String amountWithFee) {
        this.amountWithFee = amountWithFee;
    }

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardDate(String cardDate) {
        this.cardDate = cardDate;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurencyCode(String curencyCode) {
        this.curencyCode = curencyCode;
    }

    public void setCusCode(String cusCode) {
        this.cusCode = cusCode;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPmtType(String pmtType) {
        this.pmtType = pmtType;
    }

    public void setWalletAccountType(int walletAccountType) {
        this.walletAccountType = walletAccountType;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}
