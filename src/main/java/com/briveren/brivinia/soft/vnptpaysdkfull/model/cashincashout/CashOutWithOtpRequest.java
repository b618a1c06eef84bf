/*
 * Holds the fields sent for a cash-out step that carries an OTP id and value, as a mutable bean
 * with no logic. The no-argument constructor leaves every field null, and each field is then read
 * and written only through its own getter and setter. All fields are Strings, so amounts, dates
 * and codes are kept as text with no parsing, format check or range check here; callers must
 * supply them in whatever form the receiver expects. The class implements Serializable without a
 * serialVersionUID, so Java derives one from the class shape, and adding or renaming a field stops
 * older serialized copies from being read.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.cashincashout;

import java.io.Serializable;

public class CashOutWithOtpRequest implements Serializable {

    private String accountId;
    private String activeId;
    private String addInfo;
    /**
     * Kept as text, so no numeric value or scale is enforced: a value set as "100000" is returned
     * exactly as "100000", and a blank or non-numeric value is accepted just as readily.
     */
    private String amount;
    private String bankAccountId;
    private String bankName;
    private String cardDate;
    private String cardName;
    private String code;
    /**
     * Bean-style tools that derive property names from getCurencyCode and setCurencyCode see the
     * name curencyCode, spelled as here; renaming the field or its accessors changes that name for
     * anything that maps this object by property.
     */
    private String curencyCode;
    private String cusCode;

    private String deposit;
    private String description;
    private String merchantId;
    /**
     * otpId and otpValue are stored independently; nothing here checks that both are set or that
     * they belong together, and either may be null.
     */
    private String otpId;
    private String otpValue;
    private String pmtType;
    private String referenceTransactionIdToPartner;
    private String requestDate;

    /**
     * Not marked transient, so this value is included in the serialized form of the object along
     * with every other field.
     */
    private String secureCode;

    /**
     * Required for bean-style creation; until a setter runs, each getter returns null.
     */
    public CashOutWithOtpRequest() {
    }


    public String getAccountId() {
        return accountId;
    }

    public String getActiveId() {
        return activeId;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankAccountId() {
        return bankAccountId;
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

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getPmtType() {
        return pmtType;
    }

    public String getReferenceTransactionIdToPartner() {
        return referenceTransactionIdToPartner;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankAccountId(String bankAccountId) {
        this.bankAccountId = bankAccountId;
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

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setPmtType(String pmtType) {
        this.pmtType = pmtType;
    }

    public void setReferenceTransactionIdToPartner(String referenceTransactionIdToPartner) {
        this.referenceTransactionIdToPartner = referenceTransactionIdToPartner;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
