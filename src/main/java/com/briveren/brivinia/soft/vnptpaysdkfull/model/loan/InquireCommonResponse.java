/*
 * Holds the reply to a bill inquiry as a mutable bean: a list of BillDetail entries plus twenty
 * String fields covering the result code, customer, partner, payment and transaction identifiers.
 * Gson fills it from JSON, and only the bill list has an explicit key. Every other field is
 * matched by its own name under Gson's default naming. Nothing here validates, parses or derives a
 * value, so each field is exactly what the JSON carried, or null when the key was absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InquireCommonResponse implements Serializable {

    /**
     * The wire key is singular ("billDetail") while the field is plural, so the field can be
     * renamed freely, but the annotation value must keep matching the JSON key or the list stays
     * null.
     */
    @SerializedName("billDetail")
    private List<BillDetail> billDetails;

    private String dataOutput;
    private String additionalInfo;
    private String addressCustomer;
    /**
     * The amount is kept as text, so callers must parse it themselves and cope with null or
     * non-numeric content.
     */
    private String billAmount;
    /**
     * The outcome of the inquiry arrives only as these two strings; the class never checks them,
     * so callers must inspect errorCode before trusting the other fields.
     */
    private String errorCode;
    private String errorDescription;
    private String inquireId;
    private String nameCustomer;
    private String partnerCode;
    private String partnerCollection;
    private String partnerDescription;
    private String paymentCode;
    private String ruleType;
    /**
     * The secure code and refresh token are held and returned as plain Strings, with no masking in
     * the accessors.
     */
    private String secureCode;
    private String serviceId;
    private String serviceProviderCode;
    private String tokenRefresh;
    private String transRequestId;
    private String transResponseId;
    private String transactionId;

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAddressCustomer() {
        return addressCustomer;
    }

    public String getBillAmount() {
        return billAmount;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller show up in this
     * object; it is null when the reply had no "billDetail" key.
     */
    public List<BillDetail> getBillDetails() {
        return billDetails;
    }

    public String getDataOutput() {
        return dataOutput;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getInquireId() {
        return inquireId;
    }

    public String getNameCustomer() {
        return nameCustomer;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerCollection() {
        return partnerCollection;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAddressCustomer(String addressCustomer) {
        this.addressCustomer = addressCustomer;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * Stores the given list reference as is, without copying it or checking it for null.
     */
    public void setBillDetails(List<BillDetail> billDetails) {
        this.billDetails = billDetails;
    }

    public void setDataOutput(String dataOutput) {
        this.dataOutput = dataOutput;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setNameCustomer(String nameCustomer) {
        this.nameCustomer = nameCustomer;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerCollection(String partnerCollection) {
        this.partnerCollection = partnerCollection;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
