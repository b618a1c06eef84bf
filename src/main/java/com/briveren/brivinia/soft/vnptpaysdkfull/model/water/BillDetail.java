/*
 * Describes one bill entry inside a water inquiry response, mapping upper-case underscore JSON
 * keys through @SerializedName onto camel-case fields. InquirePartnerWaterResponse holds a list of
 * these, which Gson fills element by element. Getters and setters are named after the JSON keys
 * without underscores, such as getBILLID, rather than after the fields.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.water;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillDetail implements Serializable {
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: a string stays a String,
     * an object becomes a Map, and a number becomes a Double, so 12345 reads back as 12345.0.
     * Callers must check the type before casting.
     */
    @SerializedName("BILL_ID")
    private Object billId;

    @SerializedName("BILL_MONTH")
    private String billMonth;

    @SerializedName("BILL_YEAR")
    private String billYear;

    /**
     * The customer name and address are Object too, so the same type checks apply, unlike the
     * String name and address fields on InquirePartnerWaterResponse.
     */
    @SerializedName("CUSTOMER_NAME")
    private Object customerName;

    @SerializedName("CUSTOMER_ADDRESS")
    private Object customerAddress;

    /**
     * The debt and payment amounts are kept as unparsed strings, so their format is whatever the
     * JSON sends.
     */
    @SerializedName("DEBT_AMOUNT")
    private String debtAmount;

    @SerializedName("PAYMENT_AMOUNT")
    private String paymentAmount;

    @SerializedName("ADDITIONAL_INFO")
    private Object additionalInfo;

    public BillDetail() {
    }

    public BillDetail(Object billId, String billMonth, String billYear, Object customerName, Object customerAddress, String debtAmount, String paymentAmount, Object additionalInfo) {
        this.billId = billId;
        this.billMonth = billMonth;
        this.billYear = billYear;
        this.customerName = customerName;
        this.customerAddress = customerAddress;
        this.debtAmount = debtAmount;
        this.paymentAmount = paymentAmount;
        this.additionalInfo = additionalInfo;
    }

    public Object getADDITIONALINFO() {
        return this.additionalInfo;
    }

    public Object getBILLID() {
        return this.billId;
    }

    public String getBILLMONTH() {
        return this.billMonth;
    }

    public String getBILLYEAR() {
        return this.billYear;
    }

    public Object getCUSTOMERADDRESS() {
        return this.customerAddress;
    }

    public Object getCUSTOMERNAME() {
        return this.customerName;
    }

    public String getDEBTAMOUNT() {
        return this.debtAmount;
    }

    public String getPAYMENTAMOUNT() {
        return this.paymentAmount;
    }

    public void setADDITIONALINFO(Object additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setBILLID(Object billId) {
        this.billId = billId;
    }

    public void setBILLMONTH(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setBILLYEAR(String billYear) {
        this.billYear = billYear;
    }

    public void setCUSTOMERADDRESS(Object customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCUSTOMERNAME(Object customerName) {
        this.customerName = customerName;
    }

    public void setDEBTAMOUNT(String debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setPAYMENTAMOUNT(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }
}
