/*
 * Inquiry reply bound by Gson to camelCase keys. Some field names differ from their keys:
 * customerId fills paymentCode, customerName fills nameCustomer and customerAddress fills
 * addressCustomer. Three fields are public and can be set without their setters. The bill details
 * exist twice, once as the raw "billDetails" string and once as a separate list reached through
 * getBillDetails/setBillDetails.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InquireResponseV2 implements Serializable {
    @SerializedName("responseCode")
    private String responseCode ;

    @SerializedName("description")
    private String description ;

    @SerializedName("secureCode")
    private String secureCode ;

    @SerializedName("options")
    private String options ;

    @SerializedName("regionId")
    private String regionId ;

    /**
     * Filled from the "customerId" key, so both getPaymentCode and setPaymentCode work with that
     * value.
     */
    @SerializedName("customerId")
    private String paymentCode ;

    @SerializedName("customerName")
    private String nameCustomer ;


    @SerializedName("partnerCode")
    private String partnerCode ;

    @SerializedName("partnerDescription")
    private String partnerDescription ;

    @SerializedName("customerAddress")
    private String addressCustomer ;

    @SerializedName("billAmount")
    private String billAmount ;

    @SerializedName("transResponseId")
    private String transResponseId ;

    @SerializedName("transRequestId")
    private String transRequestId ;

    @SerializedName("serviceId")
    private String serviceId ;

    @SerializedName("inquireId")
    private String inquireId ;
    /**
     * The public field and its accessors reach the same storage, so a direct write is visible
     * through getServiceCode.
     */
    @SerializedName("serviceCode")
    public String serviceCode ;
    @SerializedName("serviceProviderCode")
    public String serviceProviderCode ;
    /**
     * Holds the "billDetails" value as raw text. Nothing here parses it into the lstBillDetails
     * list.
     */
    @SerializedName("billDetails")
    public String billDetails ;
    /**
     * Has no annotation, so Gson uses the field name lstBillDetails as its key. getBillDetails and
     * setBillDetails read and write this list, not the billDetails string, so the list stays null
     * until set.
     */
    private List<BillDetail> lstBillDetails ;

    public String getAddressCustomer() {
        return addressCustomer;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public List<BillDetail> getBillDetails() {
        return lstBillDetails;
    }

    public String getDescription() {
        return description;
    }
    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerDescription() {
        return partnerDescription;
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

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Accessor names carry a doubled "Code" but reach the secureCode field, which binds to the
     * "secureCode" key.
     */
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

    public void setBillDetails(List<BillDetail> lstBillDetails) {
        this.lstBillDetails = lstBillDetails;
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

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCodeCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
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
