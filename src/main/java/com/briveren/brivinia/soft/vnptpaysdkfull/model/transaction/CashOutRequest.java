/*
 * Builds the body of a cash-out request through setters, which Gson then writes as JSON under the
 * annotated keys. Most values, amount included, are strings, so no numeric range or format is
 * checked here; only bankId and walletId are long. Fields left unset stay null, which Gson omits
 * by default, while the two longs always go out, as 0 if never set.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CashOutRequest implements Serializable {
    @SerializedName("activeId")
    private String activeId;
    /**
     * Amount is a String here but an int in CashOutInforRequest, so a value passed between the two
     * must be converted, for example 50000 to "50000".
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("cardDate")
    private String cardDate;
    @SerializedName("code")
    private String code;
    /**
     * The wire key is exactly "curencyCode"; the Java field and accessors may be renamed, but
     * changing the annotation string changes the JSON the server receives.
     */
    @SerializedName("curencyCode")
    private String curencyCode;
    @SerializedName("cusCode")
    private String cusCode;
    @SerializedName("deposit")
    private String deposit;
    @SerializedName("description")
    private String description;
    @SerializedName("merchantId")
    private String merchantId;
    @SerializedName("pmtType")
    private String pmtType;
    /**
     * bankId is a long while bankName beside it is free text; nothing ties the two together, so
     * the caller must keep them consistent.
     */
    @SerializedName("bankId")
    private long bankId;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("accountId")
    private String accountId;
    @SerializedName("cardName")
    private String cardName;
    /**
     * walletId defaults to 0, and that 0 is sent if setWalletId is never called.
     */
    @SerializedName("walletId")
    private long walletId;

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardDate() {
        return cardDate;
    }

    public void setCardDate(String cardDate) {
        this.cardDate = cardDate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCurencyCode() {
        return curencyCode;
    }

    public void setCurencyCode(String curencyCode) {
        this.curencyCode = curencyCode;
    }

    public String getCusCode() {
        return cusCode;
    }

    public void setCusCode(String cusCode) {
        this.cusCode = cusCode;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getPmtType() {
        return pmtType;
    }

    public void setPmtType(String pmtType) {
        this.pmtType = pmtType;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }
}
