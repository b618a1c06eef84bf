/*
 * Holds one bank entry from a bank-list reply. Jackson 1.x annotations bind four fields to the
 * upper-case JSON keys SECURE_CODE, BANK_CODE, BANK_NAME and BANK_LOGO. The other fields use their
 * bean names. There are two parallel sets of identity fields: code, name and logo, and the
 * annotated bankCode, bankName and banklogo. The convenience constructors fill only the second
 * set. Every accessor reads or writes its field directly, with no check or conversion.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Bank implements Serializable {
    /**
     * The numeric fields are primitives, so a key missing from the input leaves them at 0 rather
     * than null, and an unset value cannot be told apart from a real zero.
     */
    private long id;
    private String bankCodeOfNapas;
    private long status;
    private String name;
    private String nameAscii;
    /**
     * The annotation binds this field to the upper-case SECURE_CODE key rather than to the
     * camel-case name its accessors suggest.
     */
    @JsonProperty("SECURE_CODE")
    private String secureCode;
    private String code;
    private String createDate;
    private String logo;
    private long creatorId;
    private String swiftCode;
    private String lastUpdate;
    private int linkViaNapasStatus;
    private int linkType;
    private int typeMapping;
    private String urlMapping;
    private int walletLinkStatus;
    /**
     * This nested object stays null unless a setter or the input supplies one.
     */
    private TempBankObject tempBankObject;
    @JsonProperty("BANK_CODE")
    private String bankCode;
    @JsonProperty("BANK_NAME")
    private String bankName;
    @JsonProperty("BANK_LOGO")
    private String banklogo;

    /**
     * Leaves every field at its default, null or 0; Jackson needs this no-argument form to create
     * instances before it fills the fields.
     */
    public Bank() {
    }

    /**
     * Sets only the two annotated identity fields; code, name, logo and the numeric fields keep
     * their defaults, so new Bank("X", "Y") has getName() null and getStatus() 0.
     */
    public Bank(String bankCode, String bankName) {
        this.bankCode = bankCode;
        this.bankName = bankName;
    }

    /**
     * Same as the two-argument form plus banklogo; the separate logo field is still left null.
     */
    public Bank(String bankCode, String bankName, String banklogo) {
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.banklogo = banklogo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankCodeOfNapas() {
        return bankCodeOfNapas;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * Returns the BANK_LOGO value, which is independent of getLogo(); setting one never changes
     * the other.
     */
    public String getBanklogo() {
        return banklogo;
    }

    public String getCode() {
        return code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public long getId() {
        return id;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getLinkViaNapasStatus() {
        return linkViaNapasStatus;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNameAscii() {
        return nameAscii;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public long getStatus() {
        return status;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public TempBankObject getTempBankObject() {
        return tempBankObject;
    }

    public int getTypeMapping() {
        return typeMapping;
    }

    public String getUrlMapping() {
        return urlMapping;
    }

    public int getWalletLinkStatus() {
        return walletLinkStatus;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankCodeOfNapas(String bankCodeOfNapas) {
        this.bankCodeOfNapas = bankCodeOfNapas;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBanklogo(String banklogo) {
        this.banklogo = banklogo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkViaNapasStatus(int linkViaNapasStatus) {
        this.linkViaNapasStatus = linkViaNapasStatus;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAscii(String nameAscii) {
        this.nameAscii = nameAscii;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    public void setTempBankObject(TempBankObject tempBankObject) {
        this.tempBankObject = tempBankObject;
    }

    public void setTypeMapping(int typeMapping) {
        this.typeMapping = typeMapping;
    }

    public void setUrlMapping(String urlMapping) {
        this.urlMapping = urlMapping;
    }

    /**
     * A plain assignment like every setter here; no range is checked, so any int is accepted.
     */
    public void setWalletLinkStatus(int walletLinkStatus) {
        this.walletLinkStatus = walletLinkStatus;
    }
}
