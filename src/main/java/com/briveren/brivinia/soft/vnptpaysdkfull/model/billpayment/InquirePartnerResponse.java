/*
 * Partner inquiry reply with nine string fields, bound by Jackson 1 to upper-case keys. It can be
 * built three ways: empty for Jackson, from an Android Parcel, or from all values at once.
 * toString writes a hand-assembled JSON-like string. The class implements Serializable rather than
 * Parcelable, so the Parcel constructor runs only when other code calls it directly.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment;

import android.os.Parcel;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class InquirePartnerResponse implements Serializable {
    @JsonProperty("RESPONSE_CODE")
    private String responseCode;

    @JsonProperty("DESCRIPTION")
    private String description;

    /**
     * The field and its accessors are spelled sercureCode, while the JSON key is SECURE_CODE.
     */
    @JsonProperty("SECURE_CODE")
    private String sercureCode;



    @JsonProperty("TRANS_RESPONSE_ID")
    private String transResponseId;

    @JsonProperty("TRANS_REQUEST_ID")
    private String transRequestId;

    @JsonProperty("OPTIONS")
    private String options;

    @JsonProperty("SERVICE_ID")
    private String serviceId;

    @JsonProperty("PAYMENT_CODE")
    private String paymentCode;

    @JsonProperty("BILL_AMOUNT")
    private String billAmount;

    /**
     * Jackson needs this no-argument constructor to create the object before it sets fields
     * through the setters.
     */
    public InquirePartnerResponse() {
    }

    /**
     * Reads nine strings in a fixed order: responseCode, description, sercureCode,
     * transResponseId, transRequestId, options, serviceId, paymentCode, billAmount. The Parcel
     * must have been written in exactly this order, or values land silently in the wrong fields. A
     * string written as null reads back as null.
     */
    public InquirePartnerResponse(Parcel parcel) {
        this.responseCode = parcel.readString();
        this.description = parcel.readString();
        this.sercureCode = parcel.readString();
        this.transResponseId = parcel.readString();
        this.transRequestId = parcel.readString();
        this.options = parcel.readString();
        this.serviceId = parcel.readString();
        this.paymentCode = parcel.readString();
        this.billAmount = parcel.readString();
    }

    /**
     * Assigns each parameter in its listed position. All nine are Strings, so swapping two
     * arguments still compiles and quietly stores values in the wrong fields.
     */
    public InquirePartnerResponse(String responseCode, String description, String sercureCode, String transResponseId, String transRequestId, String options, String serviceId, String paymentCode, String billAmount) {
        this.responseCode = responseCode;
        this.description = description;
        this.sercureCode = sercureCode;
        this.transResponseId = transResponseId;
        this.transRequestId = transRequestId;
        this.options = options;
        this.serviceId = serviceId;
        this.paymentCode = paymentCode;
        this.billAmount = billAmount;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getDescription() {
        return description;
    }

    public String getOptions() {
        return options;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSercureCode() {
        return sercureCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSercureCode(String sercureCode) {
        this.sercureCode = sercureCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }

    @Override
    public String toString() {
        // Appends each value inside quotes without escaping, so a null field prints as "null" and
        // a quote inside a value breaks the JSON shape. Eight fields are written and sercureCode
        // is left out. For example, transResponseId "T1" with everything else null gives
        // {"TRANS_RESPONSE_ID":"T1","RESPONSE_CODE":"null", and so on up to "DESCRIPTION":"null"}.
        return new StringBuilder("{\"TRANS_RESPONSE_ID\":\"").append(this.transResponseId).append("\",\"RESPONSE_CODE\":\"").append(this.responseCode).append("\",\"OPTIONS\":\"").append(this.options).append("\",\"BILL_AMOUNT\":\"").append(this.billAmount).append("\",\"PAYMENT_CODE\":\"").append(this.paymentCode).append("\",\"TRANS_REQUEST_ID\":\"").append(this.transRequestId).append("\",\"SERVICE_ID\":\"").append(this.serviceId).append("\",\"DESCRIPTION\":\"").append(this.description).append("\"}").toString();
    }
}
