/*
 * Holds one partner finance inquiry reply in the shape Gson reads from JSON. Each field is bound
 * to an upper-case wire key through @SerializedName, so renaming a Java field does not change the
 * key that is read or written. Gson can create the object through the empty constructor and then
 * fill its fields by reflection, while the full constructor lets code or tests build a reply
 * directly. Every value stays a String exactly as received, amounts included, and the bill lines
 * sit in a list of FinanceBillDetail. The accessors only read and replace fields; nothing here
 * validates, parses or compares values.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.finance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InquirePartnerFinanceResponse implements Serializable {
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
    @SerializedName("OPTIONS")
    private String options;
    @SerializedName("SERVICE_ID")
    private String serviceId;
    @SerializedName("PAYMENT_CODE")
    private String paymentCode;
    /**
     * Kept as text exactly as sent, so any sum or comparison needs the caller to parse it first.
     */
    @SerializedName("BILL_AMOUNT")
    private String billAmount;
    /**
     * Only carried here; this class neither computes nor checks it.
     */
    @SerializedName("SECURE_CODE")
    private String secureCode;
    @SerializedName("BILL_DETAILS")
    private ArrayList<FinanceBillDetail> billDetails = null;

    /**
     * Stores every argument as given, without copying the list or checking for null. The parameter
     * order matches the field order above.
     */
    public InquirePartnerFinanceResponse(String responseCode, String description, String partnerCode, String partnerDescription, String transRequestId, String transResponseId, String options, String serviceId, String paymentCode, String billAmount, String secureCode, ArrayList<FinanceBillDetail> billDetails) {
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
        this.billDetails = billDetails;
    }

    /**
     * Leaves every field null, which is the state Gson starts from before it sets the keys present
     * in the JSON.
     */
    public InquirePartnerFinanceResponse() {
    }

    public String getBILLAMOUNT() {
        return this.billAmount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object and
     * in any later serialization.
     */
    public ArrayList<FinanceBillDetail> getBILLDETAILS() {
        return this.billDetails;
    }

    public String getDESCRIPTION() {
        return this.description;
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

    public void setBILLAMOUNT(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBILLDETAILS(ArrayList<FinanceBillDetail> billDetails) {
        this.billDetails = billDetails;
    }

    public void setDESCRIPTION(String description) {
        this.description = description;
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
