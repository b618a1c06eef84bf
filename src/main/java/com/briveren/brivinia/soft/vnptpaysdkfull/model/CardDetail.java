/*
 * Jackson 1.x bean holding one card's transaction id, product code, serial, PIN, expiry and secure
 * code, filled from JSON by annotated key and read back through getters. Most values have two
 * fields, one bound to an upper-case key and one to a camel-case key. Whichever key style the JSON
 * uses fills only its own field, and the other stays null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class CardDetail implements Serializable {

    /**
     * Bound only to the camel-case key; there is no upper-case twin.
     */
    @JsonProperty("transactionId")
    private String transactionId;
    @JsonProperty("PRODUCT_CODE")
    private String productCode;
    @JsonProperty("SERIAL")
    private String serial;
    @JsonProperty("PIN_CODE")
    private String pinCode;
    @JsonProperty("EXPIRED_DATE")
    private String expiredDate;
    /**
     * Receives the lower-case "serial" key, separate from serial above, so a reader wanting the
     * serial must check both getSerial and getSerial1.
     */
    @JsonProperty("serial")
    private String serial1;
    @JsonProperty("productCode")
    private String productCode1;
    @JsonProperty("pinCode")
    private String pinCode1;
    @JsonProperty("expiredDate")
    private String expiredDate1;
    /**
     * Bound only to the upper-case key; no camel-case variant exists.
     */
    @JsonProperty("SECURE_CODE")
    private String secureCode;



    public String getExpiredDate() {
        return expiredDate;
    }

    /**
     * Returns the camel-case "expiredDate" value; it is null when the JSON used EXPIRED_DATE
     * instead.
     */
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
