/*
 * Holds one transaction's details as sixteen strings set once through the constructor and read
 * back through getters. There are no setters, so only the constructor or Gson deserialization
 * fills it. Amounts and fees stay strings, so sums need parsing first.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TransactionBean implements Serializable {
    @SerializedName("billMonth")
    private String billMonth;
    @SerializedName("walletId")
    private String walletId;
    @SerializedName("type")
    private String type;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("currencyCode")
    private String currencyCode;
    @SerializedName("amount")
    private String amount;
    /**
     * fee and billAmount are kept apart from amount; nothing here adds them or checks that they
     * agree.
     */
    @SerializedName("fee")
    private String fee;
    @SerializedName("transactionStatus")
    private String transactionStatus;
    /**
     * serviceId, provinceId and customerId are ids kept as strings, so leading zeros survive
     * unchanged.
     */
    @SerializedName("serviceId")
    private String serviceId;
    @SerializedName("provinceId")
    private String provinceId;
    @SerializedName("billAmount")
    private String billAmount;
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("description")
    private String description;
    @SerializedName("serviceName")
    private String serviceName;
    @SerializedName("customerName")
    private String customerName;
    /**
     * serviceProviderId is set by the constructor and serialized under its key, but no getter
     * exposes it.
     */
    @SerializedName("serviceProviderId")
    private String serviceProviderId;

    /**
     * Parameters run in a different order from the field declarations, and all are String, so the
     * compiler cannot catch swapped arguments: description comes fifth, before amount and fee, and
     * serviceName eleventh, before billMonth. Passing
     * ("A","T1","W9","VND","desc","10000","500",...) gives amount "10000" and fee "500"; moving
     * "desc" one place later would store "10000" as the description.
     */
    public TransactionBean(String type, String transactionId, String walletId, String currencyCode, String description, String amount, String fee, String transactionStatus, String serviceId, String provinceId, String serviceName, String billMonth, String billAmount, String customerId, String customerName, String serviceProviderId) {
        this.type = type;
        this.transactionId = transactionId;
        this.walletId = walletId;
        this.currencyCode = currencyCode;
        this.description = description;
        this.amount = amount;
        this.fee = fee;
        this.transactionStatus = transactionStatus;
        this.serviceId = serviceId;
        this.provinceId = provinceId;
        this.serviceName = serviceName;
        this.billMonth = billMonth;
        this.billAmount = billAmount;
        this.customerId = customerId;
        this.customerName = customerName;
        this.serviceProviderId = serviceProviderId;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getType() {
        return type;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDescription() {
        return description;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getCustomerName() {
        return customerName;
    }
}
