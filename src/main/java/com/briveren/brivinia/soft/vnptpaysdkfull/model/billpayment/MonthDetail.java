/*
 * One billing month's row, bound by Jackson 1 to upper-case keys. It holds the region, customer,
 * debt amount, month and bill amount as strings. BillDetail keeps a list of these rows under
 * MONTH_DETAILS.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class MonthDetail implements Serializable {
    @JsonProperty("REGION_ID")
    private String regionId ;

    @JsonProperty("CUSTOMER_ID")
    private String customerId ;

    @JsonProperty("CUSTOMER_NAME")
    private String customerName ;


    /**
     * The debt is stored apart from billAmount, and both stay text. A row with "50000" debt and
     * "120000" bill keeps the two values independent, since nothing here derives one from the
     * other.
     */
    @JsonProperty("DEBT_AMOUNT")
    private String debtAmount ;

    @JsonProperty("BILL_MONTH")
    private String billMonth ;

    @JsonProperty("BILL_AMOUNT")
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
