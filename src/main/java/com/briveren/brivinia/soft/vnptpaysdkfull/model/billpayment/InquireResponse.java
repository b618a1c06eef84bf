package com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;
import java.util.List;

import q.b.a.q.m_2;

/**
 * Every field except the bill list is a String, so amounts and ids are never parsed here.
 */
public class InquireResponse implements Serializable {
    @m_2("RESPONSE_CODE")
    private String    responseCode;
    @m_2("DESCRIPTION")
    private String    description;
    @m_2("SECURE_CODE")
    private String    sercureCode;
    @m_2("RELIEF_ALL")
    private String    reliefAll;
    @m_2("TRANS_REQUEST_ID")
    private String    transResponseId;
    @m_2("TRANS_RESPONSE_ID")
    private String    transRequestId;
    @m_2("OPTIONS")
    private String    options;
    @m_2("REGION_ID")
    private String    regionId;
    @m_2("CUSTOMER_ID")
    private String    customerId;
    @m_2("CUSTOMER_NAME")
    private String    customerName;
    @m_2("CUSTOMER_ADDRESS")
    private String    customerAddress;
    @m_2("BILL_AMOUNT")
    private String    billAmount;
    @m_2("BILL_DETAILS")
    private List<BillDetail> billDetailList;


    /**
     * This field has no annotation, unlike the others, and the constructor never assigns it. It
     * stays null until setInquireResponseV2 is called.
     */
    private InquireResponseV2 inquireResponseV2 ;



    public InquireResponse() {
    }


    /**
     * Takes thirteen arguments in field declaration order. inquireResponseV2 is not among them, so
     * it remains null after this constructor.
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

    /**
     * Returns the stored list reference, which may be null. It is not a copy.
     */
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
