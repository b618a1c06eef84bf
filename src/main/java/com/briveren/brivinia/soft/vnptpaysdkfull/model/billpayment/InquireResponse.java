/*
 * Bill inquiry result bound by Jackson 1. It carries a status, a secure code, region and customer
 * details, the total amount and a list of BillDetail entries. It can also hold an
 * InquireResponseV2, which only setInquireResponseV2 attaches. The accessors pass references
 * through without copying.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class InquireResponse implements Serializable {
    @JsonProperty("RESPONSE_CODE")
    private String    responseCode;
    @JsonProperty("DESCRIPTION")
    private String    description;
    @JsonProperty("SECURE_CODE")
    private String    sercureCode;
    /**
     * Kept as raw text; nothing in this class interprets RELIEF_ALL.
     */
    @JsonProperty("RELIEF_ALL")
    private String    reliefAll;
    @JsonProperty("TRANS_REQUEST_ID")
    private String    transResponseId;
    @JsonProperty("TRANS_RESPONSE_ID")
    private String    transRequestId;
    @JsonProperty("OPTIONS")
    private String    options;
    @JsonProperty("REGION_ID")
    private String    regionId;
    @JsonProperty("CUSTOMER_ID")
    private String    customerId;
    @JsonProperty("CUSTOMER_NAME")
    private String    customerName;
    @JsonProperty("CUSTOMER_ADDRESS")
    private String    customerAddress;
    /**
     * The total is stored as text, and nothing here checks it against the sum of the BillDetail
     * amounts. For example, "300000" can sit beside two details of "100000" each.
     */
    @JsonProperty("BILL_AMOUNT")
    private String    billAmount;
    /**
     * Null when BILL_DETAILS is absent from the payload, and an empty list when it is sent as [].
     */
    @JsonProperty("BILL_DETAILS")
    private List<BillDetail> billDetailList;


    private InquireResponseV2 inquireResponseV2 ;



    /**
     * Jackson creates the object through this constructor and then fills it by the setters.
     */
    public InquireResponse() {
    }


    /**
     * Thirteen positional parameters, twelve of them Strings, so their order must match exactly.
     * inquireResponseV2 is not a parameter and stays null.
     */
    public InquireResponse(String responseCode, String description, String sercureCode, String reliefAll, String transResponseId, String transRequestId, String options, String regionId, String customerId, String customerName, String customerAddress, String billAmount, List<BillDetail> billDetailList) {
        this.responseCode = responseCode;
        this.description = description;
        this.sercureCode = sercureCode;
        this.reliefAll = reliefAll;
        this.transResponseId = transResponseId;
        this.transRequestId = transRequestId;
        this.options = options;
        this.regionId = regionId;
        this.customerId = customerId;
        this.customerName = customerName;
        this.customerAddress = customerAddress;
        this.billAmount = billAmount;
        this.billDetailList = billDetailList;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public List<BillDetail> getBillDetailList() {
        return billDetailList;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public InquireResponseV2 getInquireResponseV2() {
        return inquireResponseV2;
    }

    public String getOptions() {
        return options;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getReliefAll() {
        return reliefAll;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSercureCode() {
        return sercureCode;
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

    public void setBillDetailList(List<BillDetail> billDetailList) {
        this.billDetailList = billDetailList;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInquireResponseV2(InquireResponseV2 inquireResponseV2) {
        this.inquireResponseV2 = inquireResponseV2;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setReliefAll(String reliefAll) {
        this.reliefAll = reliefAll;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSercureCode(String sercureCode) {
        this.sercureCode = sercureCode;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
