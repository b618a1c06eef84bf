package com.briveren.brivinia.soft.vnptpaysdkfull.model;

import java.io.Serializable;

import q.b.a.q.m_2;

/**
 * Card record with two sets of fields for the same data, annotated with uppercase names ("SERIAL")
 * and camelCase names ("serial"). The two sets are independent: setSerial never changes
 * getSerial1, so callers must read whichever set was filled.
 */
public class CardDetail implements Serializable {

    @m_2("transactionId")
    private String transactionId;
    @m_2("PRODUCT_CODE")
    private String productCode;
    @m_2("SERIAL")
    private String serial;
    @m_2("PIN_CODE")
    private String pinCode;
    @m_2("EXPIRED_DATE")
    private String expiredDate;
    @m_2("serial")
    private String serial1;
    @m_2("productCode")
    private String productCode1;
    @m_2("pinCode")
    private String pinCode1;
    @m_2("expiredDate")
    private String expiredDate1;
    /**
     * secureCode has only the uppercase name "SECURE_CODE" and no camelCase counterpart.
     */
    @m_2("SECURE_CODE")
    private String secureCode;



    /**
     * All fields start null and stay null until set.
     */
    public String getExpiredDate() {
        return expiredDate;
    }

    public String getExpiredDate1() {
        return expiredDate1;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getPinCode1() {
        return pinCode1;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductCode1() {
        return productCode1;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getSerial() {
        return serial;
    }

    public String getSerial1() {
        return serial1;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setExpiredDate1(String expiredDate1) {
        this.expiredDate1 = expiredDate1;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setPinCode1(String pinCode1) {
        this.pinCode1 = pinCode1;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductCode1(String productCode1) {
        this.productCode1 = productCode1;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSerial1(String serial1) {
        this.serial1 = serial1;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
