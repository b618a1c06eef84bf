package com.briveren.brivinia.soft.vnptpaysdkfull.model.qrcode;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;

import java.io.Serializable;
import java.util.List;

import q.b.a.q.m_2;

/**
 * Plain holder for a QR payment response. The no-arg constructor leaves every field null, and the
 * setters store values without checks.
 */
public class QrResponse implements Serializable {

    @m_2("TRANS_RESPONSE_ID")
    private String transRequestId;

    @m_2("TRANS_REQUEST_ID")
    private String transResponseId;

    @m_2("RESPONSE_CODE")
    private String responseCode;

    @m_2("DESCRIPTION")
    private String description;

    @m_2("CUSTOMER_ID")
    private String customerId;

    @m_2("CUSTOMER_NAME")
    private String customerName;

    @m_2("PROVINCE_ID")
    private String provinceId;

    @m_2("PROVINCE_NAME")
    private String provinceName;

    @m_2("SERVICE_ID")
    private String serviceId;

    @m_2("SERVICE_NAME")
    private String serviceName;

    @m_2("CHANNEL_ID")
    private String channelId;

    @m_2("RELIEF_ALL")
    private String reliefAll;

    @m_2("SECURE_CODE")
    private String sercureCode;

    /**
     * Java serialization of a populated list needs BillDetail and the list class to be
     * Serializable, or writing this object throws NotSerializableException.
     */
    @m_2("BILL_DETAILS")
    private List<BillDetail> billDetailList;

    public QrResponse() {
    }

    /**
     * Returns the stored list itself, not a copy. Changes the caller makes show up in this object,
     * and the result is null until setBillDetailList is called.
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
     * Stores the caller's list reference, so later changes by the caller also appear here.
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
