/*
 * Holds the reply to a water bill inquiry: response and partner codes with their descriptions,
 * request and response ids, the bill amount, the customer name and address, a secure code, and a
 * list of BillDetail entries. Gson maps each upper-case underscore key onto a camel-case field.
 * For BILL_DETAILS it builds the list using the declared element type BillDetail. The accessors
 * mix styles, with key-style names such as getBILLAMOUNT beside getNameCustomer and
 * getAddressCustomer.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.water;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InquirePartnerWaterResponse implements Serializable {
    /**
     * The list starts as null and stays null when the JSON has no BILL_DETAILS key, so callers
     * must check it before iterating; the explicit null matches Java's default.
     */
    @SerializedName("BILL_DETAILS")
    private List<BillDetail> bILLDETAILS = null;

    @SerializedName("RESPONSE_CODE")
    private String responseCode;

    @SerializedName("DESCRIPTION")
    private String description;

    @SerializedName("PARTNER_CODE")
    private String partnerCode;

    @SerializedName("PARTNER_DESCRIPTION")
    private String partnerDescription;

    @SerializedName("TRANS_REQUEST_ID")
    private String transRequestId;

    @SerializedName("TRANS_RESPONSE_ID")
    private String transResponseId;

    /**
     * OPTIONS is kept as one raw string; any structure inside it is not parsed here.
     */
    @SerializedName("OPTIONS")
    private String options;

    @SerializedName("SERVICE_ID")
    private String serviceId;

    @SerializedName("PAYMENT_CODE")
    private String paymentCode;

    /**
     * BILL_AMOUNT is an unconverted string, separate from the DEBT_AMOUNT and PAYMENT_AMOUNT
     * values in each BillDetail; nothing here checks that they agree.
     */
    @SerializedName("BILL_AMOUNT")
    private String billAmount;

    @SerializedName("SECURE_CODE")
    private String secureCode;

    /**
     * The customer name and address are String here, whereas the matching BillDetail fields are
     * Object. A JSON object or array under these keys therefore makes Gson throw a
     * JsonSyntaxException instead of being accepted as it would be there.
     */
    @SerializedName("NAME_CUSTOMER")
    private String nameCustomer;

    @SerializedName("ADDRESS_CUSTOMER")
    private String addressCustomer;

    public InquirePartnerWaterResponse() {
    }

    /**
     * The list is the twelfth parameter, after secureCode and before nameCustomer and
     * addressCustomer, even though the field is declared first. All other parameters are Strings,
     * so the compiler does not check their relative order.
     */
    public InquirePartnerWaterResponse(String responseCode, String description, String partnerCode, String partnerDescription, String transRequestId, String transResponseId, String options, String serviceId, String paymentCode, String billAmount, String secureCode, List<BillDetail> bILLDETAILS, String nameCustomer, String addressCustomer) {
        this.responseCode = responseCode;
        this.description = description;
        this.partnerCode = partnerCode;
        this.partnerDescription = partnerDescription;
        this.transRequestId = transRequestId;
        this.transResponseId = transResponseId;
        this.options = options;
        this.serviceId = serviceId;
        this.paymentCode = paymentCode;
        this.billAmount = billAmount;
        this.secureCode = secureCode;
        this.bILLDETAILS = bILLDETAILS;
        this.nameCustomer = nameCustomer;
        this.addressCustomer = addressCustomer;
    }

    public String getAddressCustomer() {
        return this.addressCustomer;
    }

    public String getBILLAMOUNT() {
        return this.billAmount;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this response.
     */
    public List<BillDetail> getBILLDETAILS() {
        return this.bILLDETAILS;
    }

    public String getDESCRIPTION() {
        return this.description;
    }

    public String getNameCustomer() {
        return this.nameCustomer;
    }

    public String getOPTIONS() {
        return this.options;
    }

    public String getPARTNERCODE() {
        return this.partnerCode;
    }

    public String getPARTNERDESCRIPTION() {
        return this.partnerDescription;
    }

    public String getPAYMENTCODE() {
        return this.paymentCode;
    }

    public String getRESPONSECODE() {
        return this.responseCode;
    }

    public String getSECURECODE() {
        return this.secureCode;
    }

    public String getSERVICEID() {
        return this.serviceId;
    }

    public String getTRANSREQUESTID() {
        return this.transRequestId;
    }

    public String getTRANSRESPONSEID() {
        return this.transResponseId;
    }

    public void setAddressCustomer(String addressCustomer) {
        this.addressCustomer = addressCustomer;
    }

    public void setBILLAMOUNT(String billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up here. Passing null restores the no-details state.
     */
    public void setBILLDETAILS(List<BillDetail> bILLDETAILS) {
        this.bILLDETAILS = bILLDETAILS;
    }

    public void setDESCRIPTION(String description) {
        this.description = description;
    }

    public void setNameCustomer(String nameCustomer) {
        this.nameCustomer = nameCustomer;
    }

    public void setOPTIONS(String options) {
        this.options = options;
    }

    public void setPARTNERCODE(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPARTNERDESCRIPTION(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPAYMENTCODE(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setRESPONSECODE(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSECURECODE(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setSERVICEID(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTRANSREQUESTID(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTRANSRESPONSEID(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
