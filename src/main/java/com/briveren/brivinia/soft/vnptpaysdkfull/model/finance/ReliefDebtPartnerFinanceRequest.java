/*
 * Carries the fields of an outgoing partner finance request under the upper-case JSON keys named
 * by @SerializedName, for Gson to write as a request body. Callers fill it either through the long
 * constructor or through the empty constructor plus setters. No field has a default, so any key
 * left unset stays null, and Gson leaves null fields out of its output by default. Every value is
 * a plain String that this class never formats or checks, including the amount, month and
 * date-time. The caller therefore owns producing whatever form the receiver expects.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.finance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReliefDebtPartnerFinanceRequest implements Serializable {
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
    /**
     * The Java name differs from the wire key. This field is written as FINANCIAL_CODE, and only
     * the annotation decides that key.
     */
    @SerializedName("FINANCIAL_CODE")
    private String financeCode;
    @SerializedName("CONTRACT_NO")
    private String contractNo;
    @SerializedName("PAYMENT_CODE")
    private String paymentCode;
    @SerializedName("OPTIONS")
    private String options;
    @SerializedName("BILL_MONTH")
    private String billMonth;
    /**
     * Text, not a number. The caller formats it, and this class passes it through unchanged.
     */
    @SerializedName("BILL_AMOUNT")
    private String billAmount;
    @SerializedName("CHANNEL_ID")
    private String channelId;
    @SerializedName("TRANS_REQUEST_ID")
    private String transRequestId;
    @SerializedName("ADDITIONAL_INFO")
    private String additionalInfo;
    /**
     * Held as a String, with no date or time format enforced here.
     */
    @SerializedName("TRANS_DATE_TIME")
    private String transDateTime;
    /**
     * Set only by the caller; nothing in this class derives it from the other fields or checks it.
     */
    @SerializedName("SECURE_CODE")
    private String secureCode;

    /**
     * The parameter order does not follow the field order. financeCode and contractNo come after
     * transDateTime, and secureCode is last. All sixteen parameters are Strings, so a positional
     * call written from the field list above compiles but puts values in the wrong fields.
     */
    public ReliefDebtPartnerFinanceRequest(String action, String version, String partnerId, String serviceId, String serviceProviderId, String paymentCode, String options, String billMonth, String billAmount, String channelId, String transRequestId, String additionalInfo, String transDateTime, String financeCode, String contractNo, String secureCode) {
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
        this.financeCode = financeCode;
        this.contractNo = contractNo;
    }

    /**
     * Leaves all sixteen fields null, so only the keys set afterwards through the setters appear
     * in the serialized body.
     */
    public ReliefDebtPartnerFinanceRequest() {
    }

    public String getAction() {
        return this.action;
    }

    public String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public String getBillAmount() {
        return this.billAmount;
    }

    public String getBillMonth() {
        return this.billMonth;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getContractNo() {
        return this.contractNo;
    }

    /**
     * Reads the field that is serialized under the FINANCIAL_CODE key, not FINANCE_CODE.
     */
    public String getFinanceCode() {
        return this.financeCode;
    }

    public String getOptions() {
        return this.options;
    }

    public String getPartnerId() {
        return this.partnerId;
    }

    public String getPaymentCode() {
        return this.paymentCode;
    }

    public String getSecureCode() {
        return this.secureCode;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getServiceProviderId() {
        return this.serviceProviderId;
    }

    public String getTransDateTime() {
        return this.transDateTime;
    }

    public String getTransRequestId() {
        return this.transRequestId;
    }

    public String getVersion() {
        return this.version;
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

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    /**
     * Sets the value written as FINANCIAL_CODE.
     */
    public void setFinanceCode(String financeCode) {
        this.financeCode = financeCode;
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
