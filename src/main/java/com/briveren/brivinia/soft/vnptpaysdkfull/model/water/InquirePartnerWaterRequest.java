/*
 * Represents the request sent to inquire about a water bill as eleven String fields, whose Java
 * names and @SerializedName keys are identical upper-case identifiers. A caller fills it through
 * the eleven-argument constructor or through setters, and Gson turns the fields into JSON.
 * InquireParterWaterRequest in the same package declares the same members, and changing keys here
 * leaves that type as it is.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.water;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquirePartnerWaterRequest implements Serializable {
    /**
     * Each annotation repeats its field name, so the JSON key survives a field rename and any
     * non-default Gson naming policy.
     */
    @SerializedName("ACTION")
    private String ACTION;

    @SerializedName("VERSION")
    private String VERSION;

    @SerializedName("PARTNER_ID")
    private String PARTNER_ID;

    @SerializedName("SERVICE_ID")
    private String SERVICE_ID;

    @SerializedName("SERVICE_PROVIDER_ID")
    private String SERVICE_PROVIDER_ID;

    /**
     * PAYMENT_CODE, SERVICE_ID and the other identifiers are opaque strings; this class does no
     * lookup or validation on them.
     */
    @SerializedName("PAYMENT_CODE")
    private String PAYMENT_CODE;

    @SerializedName("CHANNEL_ID")
    private String CHANNEL_ID;

    @SerializedName("BILL_MONTH")
    private String BILL_MONTH;

    @SerializedName("TRANS_REQUEST_ID")
    private String TRANS_REQUEST_ID;

    @SerializedName("TRANS_DATE_TIME")
    private String TRANS_DATE_TIME;

    @SerializedName("SECURE_CODE")
    private String SECURE_CODE;

    /**
     * Under default Gson settings, any field still null after this constructor is left out of the
     * serialized JSON.
     */
    public InquirePartnerWaterRequest() {
    }

    /**
     * The eleven Strings are assigned by position: action, version, partnerId, serviceId,
     * serviceProviderId, paymentCode, channelId, billMonth, transRequestId, transDateTime,
     * secureCode. The compiler does not catch arguments passed out of order.
     */
    public InquirePartnerWaterRequest(String action, String version, String partnerId, String serviceId, String serviceProviderId, String paymentCode, String channelId, String billMonth, String transRequestId, String transDateTime, String secureCode) {
        this.ACTION = action;
        this.VERSION = version;
        this.PARTNER_ID = partnerId;
        this.SERVICE_ID = serviceId;
        this.SERVICE_PROVIDER_ID = serviceProviderId;
        this.PAYMENT_CODE = paymentCode;
        this.CHANNEL_ID = channelId;
        this.BILL_MONTH = billMonth;
        this.TRANS_REQUEST_ID = transRequestId;
        this.TRANS_DATE_TIME = transDateTime;
        this.SECURE_CODE = secureCode;
    }

    public String getACTION() {
        return this.ACTION;
    }

    public String getBILLMONTH() {
        return this.BILL_MONTH;
    }

    public String getCHANNELID() {
        return this.CHANNEL_ID;
    }

    public String getPARTNERID() {
        return this.PARTNER_ID;
    }

    public String getPAYMENTCODE() {
        return this.PAYMENT_CODE;
    }

    public String getSECURECODE() {
        return this.SECURE_CODE;
    }

    public String getSERVICEID() {
        return this.SERVICE_ID;
    }

    public String getSERVICEPROVIDERID() {
        return this.SERVICE_PROVIDER_ID;
    }

    public String getTRANSDATETIME() {
        return this.TRANS_DATE_TIME;
    }

    public String getTRANSREQUESTID() {
        return this.TRANS_REQUEST_ID;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public void setACTION(String action) {
        this.ACTION = action;
    }

    public void setBILLMONTH(String billMonth) {
        this.BILL_MONTH = billMonth;
    }

    public void setCHANNELID(String channelId) {
        this.CHANNEL_ID = channelId;
    }

    public void setPARTNERID(String partnerId) {
        this.PARTNER_ID = partnerId;
    }

    public void setPAYMENTCODE(String paymentCode) {
        this.PAYMENT_CODE = paymentCode;
    }

    /**
     * Setting SECURE_CODE only stores the value; changing another field afterwards does not update
     * it.
     */
    public void setSECURECODE(String secureCode) {
        this.SECURE_CODE = secureCode;
    }

    public void setSERVICEID(String serviceId) {
        this.SERVICE_ID = serviceId;
    }

    public void setSERVICEPROVIDERID(String serviceProviderId) {
        this.SERVICE_PROVIDER_ID = serviceProviderId;
    }

    public void setTRANSDATETIME(String transDateTime) {
        this.TRANS_DATE_TIME = transDateTime;
    }

    public void setTRANSREQUESTID(String transRequestId) {
        this.TRANS_REQUEST_ID = transRequestId;
    }

    public void setVERSION(String version) {
        this.VERSION = version;
    }
}
