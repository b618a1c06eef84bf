/*
 * Holds the result of an electricity bill inquiry: status codes and descriptions, request and
 * response ids, the customer's name and address, a payment code and bill amount. It also holds a
 * list of BillDetail periods, each with its own BillSupDetail lines. Each field has a Gson key, so
 * a JSON reply maps onto it field by field. The first fifteen fields are private and reached
 * through accessors, while the last four are public and also have accessors.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InquirePartnerElectricResponse implements Serializable {

    @SerializedName("responseCode")
    private String responseCode;

    @SerializedName("description")
    private String description;

    @SerializedName("partnerCode")
    private String partnerCode;

    @SerializedName("partnerDescription")
    private String partnerDescription;

    @SerializedName("transRequestId")
    private String transRequestId;

    @SerializedName("transResponseId")
    private String transResponseId;

    @SerializedName("options")
    private String options;

    @SerializedName("nameCustomer")
    private String nameCustomer;

    @SerializedName("addressCustomer")
    private String addressCustomer;

    @SerializedName("serviceId")
    private String serviceId;

    @SerializedName("paymentCode")
    private String paymentCode;

    /**
     * The bill amount is kept as text, so it must be parsed before any arithmetic.
     */
    @SerializedName("billAmount")
    private String billAmount;

    @SerializedName("inquireId")
    private String inquireId;

    /**
     * Its accessors are getSecureCodeCode and setSecureCodeCode, so a getter-based bean mapper
     * would name this property secureCodeCode rather than secureCode. Gson reads the field
     * directly and uses the secureCode key.
     */
    @SerializedName("secureCode")
    private String secureCode;

    /**
     * The key is the singular billDetail, while the field is billDetails. The list is null when
     * the reply lacks the key.
     */
    @SerializedName("billDetail")
    private List<BillDetail> billDetails;

    /**
     * These four public fields can also be read or written directly, bypassing their accessors.
     */
    @SerializedName("serviceCode")
    public String serviceCode;

    @SerializedName("serviceProviderCode")
    public String serviceProviderCode;

    @SerializedName("ruleType")
    public String ruleType;

    @SerializedName("partnerConnection")
    public String partnerConnection;


    /**
     * Leaves every field null, to be filled by Gson or the setters.
     */
    public InquirePartnerElectricResponse() {
    }

    /**
     * All arguments but one are Strings assigned by position, so swapped strings compile silently.
     * billDetails is the fifteenth argument, between secureCode and serviceCode.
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
     * Returns the stored list itself, so changes made through it show in this object. It can be
     * null.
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

    /**
     * Reads the secureCode field despite the doubled name.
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

    /**
     * Writes the secureCode field and pairs with getSecureCodeCode.
     */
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
