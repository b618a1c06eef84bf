package com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;
import java.util.List;

import q.b.a.q.m_2;

/**
 * Bill data for one service. Amounts and months stay strings with no parsing, and any field that
 * was never set reads as null.
 */
public class BillDetail implements Serializable {
    @m_2("SERVICE_ID")
    private String serviceId ;

    @m_2("SERVICE_NAME")
    private String serviceName ;

    @m_2("BILL_AMOUNT")
    private String billAmount ;

    @m_2("BILL_MONTH")
    private String billMonth ;

    /**
     * The per-month breakdown for this service, one MonthDetail per entry. It is null until set.
     */
    @m_2("MONTH_DETAILS")
    private List<MonthDetail> monthDetails ;

    @m_2("REGION_ID")
    private String regionId ;

    @m_2("CUSTOMER_ID")
    private String customerId ;

    @m_2("CUSTOMER_NAME")
    private String customerName ;

    @m_2("CUSTOMER_ADDRESS")
    private String customerAddress ;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillMonth() {
        return billMonth;
    }

    /**
     * Returns the stored list itself, which may be null. Edits made by the caller change this
     * object's list.
     */
    public List<MonthDetail> getMonthDetails() {
        return monthDetails;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setMonthDetails(List<MonthDetail> monthDetails) {
        this.monthDetails = monthDetails;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }
}
