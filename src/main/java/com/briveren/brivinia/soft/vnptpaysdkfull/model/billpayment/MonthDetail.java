package com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

import q.b.a.q.m_2;

/**
 * One month's figures. debtAmount and billAmount are separate strings, and nothing here relates or
 * checks them against each other.
 */
public class MonthDetail implements Serializable {
    @m_2("REGION_ID")
    private String regionId ;

    @m_2("CUSTOMER_ID")
    private String customerId ;

    @m_2("CUSTOMER_NAME")
    private String customerName ;


    @m_2("DEBT_AMOUNT")
    private String debtAmount ;

    @m_2("BILL_MONTH")
    private String billMonth ;

    @m_2("BILL_AMOUNT")
    private String billAmount ;

    public String getRegionId() {
        return regionId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDebtAmount() {
        return debtAmount;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getBillAmount() {
        return billAmount;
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

    public void setDebtAmount(String debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }
}
