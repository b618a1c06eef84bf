/*
 * Describes one bank account or card linked to a wallet: which bank and wallet it belongs to, its
 * number, its several names, its branch and area, a status and an account type. Gson fills it from
 * JSON, and setters on almost every field let callers edit the same object in place afterwards.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field makes older serialized copies fail to load, and since Result embeds this type,
 * serialized Result objects are affected as well.
 */
public class WalletBankCustom implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("cardNumber")
    private String cardNumber;
    /**
     * id, bankId and walletId are longs, so a missing key reads as 0 rather than null, and a test
     * for a linked account can't rely on null here.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("bankId")
    private long bankId;
    /**
     * status has a getter but no setter, so it only changes through JSON decoding or Java
     * deserialization.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("issueDate")
    private String issueDate;
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("activeId")
    private String activeId;
    @SerializedName("walletId")
    private long walletId;
    @SerializedName("ownerName")
    private String ownerName;
    /**
     * accountType is a plain int with both accessors; no allowed values are defined or checked
     * here.
     */
    @SerializedName("accountType")
    private int accountType;
    @SerializedName("additionalInfo")
    private String additionalInfo;
    @SerializedName("branch")
    private String branch;
    /**
     * area has a setter but no getter, so its value reaches other code only through serialization.
     */
    @SerializedName("area")
    private String area;
    /**
     * name, accountName and ownerName are stored independently; nothing keeps them consistent with
     * each other.
     */
    @SerializedName("name")
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public int getStatus() {
        return status;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
