/*
 * Holds a water-bill debt request as plain strings. Gson maps each field to an upper-case JSON key
 * through @SerializedName, so the object serializes to and reads from that wire format. Callers
 * either fill all fourteen fields through the full constructor, or start from the empty one and
 * use the setters. Nothing here validates or formats a value, so amounts, months and timestamps
 * travel exactly as the caller writes them. Implementing Serializable lets an instance go through
 * Java serialization as a whole.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.water;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReliefDebtPartnerWaterRequest implements Serializable {
    @SerializedName("ACTION")
    private String action;
    @SerializedName("VERSION")
    private String version;
    @SerializedName("PARTNER_ID")
    private String partnerId;
    @SerializedName("SERVICE_ID")
    private String serviceId;
    @SerializedName("SERVICE_PROVIDER_ID")
    private String serviceProviderId;
    @SerializedName("PAYMENT_CODE")
    private String paymentCode;
    @SerializedName("OPTIONS")
    private String options;
    /**
     * No month format is enforced here; the text is sent as given.
     */
    @SerializedName("BILL_MONTH")
    private String billMonth;
    /**
     * The amount is kept as a String, so Gson writes it as a JSON string rather than a number. Any
     * digit grouping or unit is whatever the caller supplies.
     */
    @SerializedName("BILL_AMOUNT")
    private String billAmount;
    @SerializedName("CHANNEL_ID")
    private String channelId;
    /**
     * RelieftDebtPartnerWaterResponse reads the same TRANS_REQUEST_ID key, so a reply's value can
     * be compared with the one sent in the request.
     */
    @SerializedName("TRANS_REQUEST_ID")
    private String transRequestId;
    @SerializedName("ADDITIONAL_INFO")
    private String additionalInfo;
    @SerializedName("TRANS_DATE_TIME")
    private String transDateTime;
    /**
     * The secure code is only carried here: nothing in this class computes or checks it. It must
     * be set before serializing if the receiver expects it.
     */
    @SerializedName("SECURE_CODE")
    private String secureCode;

    /**
     * Reflection-based readers such as Gson can build an instance through this constructor. Fields
     * stay null until set, and by default Gson leaves null fields out of the JSON it writes.
     */
    public ReliefDebtPartnerWaterRequest() {
    }

    /**
     * Arguments are assigned in the order of the parameter list. All fourteen are Strings, so the
     * compiler cannot catch two swapped arguments; match the order exactly.
     */
    public ReliefDebtPartnerWaterRequest(String action, String version, String partnerId, String serviceId, String serviceProviderId, String paymentCode, String options, String billMonth, String billAmount, String channelId, String transRequestId, String additionalInfo, String transDateTime, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.paymentCode = paymentCode;
        this.options = options;
        this.billMonth = billMonth;
        this.billAmount = billAmount;
        this.channelId = channelId;
        this.transRequestId = transRequestId;
        this.additionalInfo = additionalInfo;
        this.transDateTime = transDateTime;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getOptions() {
        return options;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
