package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import g.k.c.c0.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a bill inquiry. The first fifteen fields are private with accessors. serviceCode,
 * serviceProviderCode, ruleType and partnerConnection are also public, so they can be read or set
 * either way.
 */
public class InquirePartnerElectricResponse implements Serializable {

    /**
     * responseCode and description are plain text; this class does not interpret them.
     */
    @b_2("responseCode")
    private String responseCode;

    @b_2("description")
    private String description;

    @b_2("partnerCode")
    private String partnerCode;

    @b_2("partnerDescription")
    private String partnerDescription;

    @b_2("transRequestId")
    private String transRequestId;

    @b_2("transResponseId")
    private String transResponseId;

    @b_2("options")
    private String options;

    @b_2("nameCustomer")
    private String nameCustomer;

    @b_2("addressCustomer")
    private String addressCustomer;

    @b_2("serviceId")
    private String serviceId;

    @b_2("paymentCode")
    private String paymentCode;

    /**
     * billAmount is text, so any arithmetic needs parsing by the caller.
     */
    @b_2("billAmount")
    private String billAmount;

    @b_2("inquireId")
    private String inquireId;

    /**
     * Reached through getSecureCodeCode and setSecureCodeCode; there is no getSecureCode here.
     */
    @b_2("secureCode")
    private String secureCode;

    /**
     * The JSON key is singular, billDetail, while the field and accessors use billDetails. Keep
     * the key when renaming.
     */
    @b_2("billDetail")
    private List<BillDetail> billDetails;

    @b_2("serviceCode")
    public String serviceCode;

    @b_2("serviceProviderCode")
    public String serviceProviderCode;

    @b_2("ruleType")
    public String ruleType;

    @b_2("partnerConnection")
    public String partnerConnection;


    /**
     * Leaves every field null, including billDetails, so callers must check the list before
     * iterating.
     */
    public InquirePartnerElectricResponse() {
    }

    /**
     * The list is kept by reference, not copied, so later changes to it show through
     * getBillDetails.
     */
    public InquirePartnerElectricResponse(String responseCode, String description, String partnerCode, String partnerDescription, String transRequestId, String transResponseId, String options, String nameCustomer, String addressCustomer, String serviceId, String paymentCode, String billAmount, String inquireId, String secureCode, List<BillDetail> billDetails, String serviceCode, String serviceProviderCode, String ruleType, String partnerConnection) {
        this.responseCode = responseCode;
        this.description = description;
        this.partnerCode = partnerCode;
        this.partnerDescription = partnerDescription;
        this.transRequestId = transRequestId;
        this.transResponseId = transResponseId;
        this.options = options;
        this.nameCustomer = nameCustomer;
        this.addressCustomer = addressCustomer;
        this.serviceId = serviceId;
        this.paymentCode = paymentCode;
        this.billAmount = billAmount;
        this.inquireId = inquireId;
        this.secureCode = secureCode;
        this.billDetails = billDetails;
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.ruleType = ruleType;
        this.partnerConnection = partnerConnection;
    }

    public String getAddressCustomer() {
        return addressCustomer;
    }

    public String getBillAmount() {
        return billAmount;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this response.
     */
    public List<BillDetail> getBillDetails() {
        return billDetails;
    }

    public String getDescription() {
        return description;
    }

    public String getInquireId() {
        return inquireId;
    }

    public String getNameCustomer() {
        return nameCustomer;
    }

    public String getOptions() {
        return options;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerConnection() {
        return partnerConnection;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getSecureCodeCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setAddressCustomer(String addressCustomer) {
        this.addressCustomer = addressCustomer;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillDetails(List<BillDetail> billDetails) {
        this.billDetails = billDetails;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setNameCustomer(String nameCustomer) {
        this.nameCustomer = nameCustomer;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerConnection(String partnerConnection) {
        this.partnerConnection = partnerConnection;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setSecureCodeCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
