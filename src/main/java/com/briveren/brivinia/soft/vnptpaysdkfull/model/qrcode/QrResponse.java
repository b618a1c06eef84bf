/*
 * Carries a reply that names a request and response transaction id, a response code and
 * description, customer, province, service and channel data, a relief flag, a secure code and a
 * list of bill details, bound to upper-case JSON keys through Jackson 1.x @JsonProperty. The
 * mapper creates it with the no-argument constructor and fills it through the setters, and callers
 * read it back through the getters. No method checks or converts a value, so any key absent from
 * the JSON leaves its field null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.qrcode;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class QrResponse implements Serializable {

    @JsonProperty("TRANS_REQUEST_ID")
    private String transRequestId;

    @JsonProperty("TRANS_RESPONSE_ID")
    private String transResponseId;

    /**
     * RESPONSE_CODE is held as a String, so any test against it must be a string comparison, and a
     * missing key gives null rather than an empty string.
     */
    @JsonProperty("RESPONSE_CODE")
    private String responseCode;

    @JsonProperty("DESCRIPTION")
    private String description;

    @JsonProperty("CUSTOMER_ID")
    private String customerId;

    @JsonProperty("CUSTOMER_NAME")
    private String customerName;

    @JsonProperty("PROVINCE_ID")
    private String provinceId;

    @JsonProperty("PROVINCE_NAME")
    private String provinceName;

    @JsonProperty("SERVICE_ID")
    private String serviceId;

    @JsonProperty("SERVICE_NAME")
    private String serviceName;

    @JsonProperty("CHANNEL_ID")
    private String channelId;

    /**
     * RELIEF_ALL stays raw text; nothing here parses it into a boolean or a number.
     */
    @JsonProperty("RELIEF_ALL")
    private String reliefAll;

    /**
     * Bound to SECURE_CODE although the field is spelled sercureCode, so the JSON key and the
     * getSercureCode/setSercureCode names differ.
     */
    @JsonProperty("SECURE_CODE")
    private String sercureCode;

    /**
     * BILL_DETAILS becomes a List of BillDetail; if the key is absent the field stays null rather
     * than an empty list, so code that iterates it must check for null first.
     */
    @JsonProperty("BILL_DETAILS")
    private List<BillDetail> billDetailList;

    /**
     * Jackson needs this no-argument constructor to create the object before it calls the setters.
     */
    public QrResponse() {
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object's contents.
     */
    public List<BillDetail> getBillDetailList() {
        return billDetailList;
    }

    public String getChannelId() {
        return channelId;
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

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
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

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    /**
     * Stores the given reference as is, so the caller's list and this object share contents.
     */
    public void setBillDetailList(List<BillDetail> billDetailList) {
        this.billDetailList = billDetailList;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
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

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
