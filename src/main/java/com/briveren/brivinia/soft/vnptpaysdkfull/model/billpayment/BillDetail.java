/*
 * One service's bill, read by Jackson 1 from upper-case keys. It holds the service id and name,
 * amount, month, region and customer details, plus a list of MonthDetail rows. InquireResponse
 * keeps lists of these under BILL_DETAILS. Every accessor stores or returns the reference
 * unchanged.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class BillDetail implements Serializable {
    @JsonProperty("SERVICE_ID")
    private String serviceId ;

    @JsonProperty("SERVICE_NAME")
    private String serviceName ;

    /**
     * The amount is kept as text, for example "250000". It is neither parsed nor validated here,
     * and it is null when BILL_AMOUNT is missing from the payload.
     */
    @JsonProperty("BILL_AMOUNT")
    private String billAmount ;

    @JsonProperty("BILL_MONTH")
    private String billMonth ;

    /**
     * Per-month breakdown of this bill. Each MonthDetail repeats the REGION_ID, CUSTOMER_ID,
     * CUSTOMER_NAME, BILL_MONTH and BILL_AMOUNT keys, so the same customer data can appear both
     * here and in each row.
     */
    @JsonProperty("MONTH_DETAILS")
    private List<MonthDetail> monthDetails ;

    /**
     * The region and customer keys match those at the top level of InquireResponse, so one payload
     * can fill both levels with the same names.
     */
    @JsonProperty("REGION_ID")
    private String regionId ;

    @JsonProperty("CUSTOMER_ID")
    private String customerId ;

    @JsonProperty("CUSTOMER_NAME")
    private String customerName ;

    @JsonProperty("CUSTOMER_ADDRESS")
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

    /**
     * Stores the caller's list reference without copying it, so later changes to that list are
     * visible here.
     */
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
