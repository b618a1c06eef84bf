/*
 * Describes a single reminder entry: its inquire id, amount, customer and province data, type,
 * reminder flags and provider details. Besides the plain getters it has alias getters that return
 * an existing field under another name, so code that expects bill-payment names reads the same
 * values. Several aliases share one field, so setting that field changes all of them at once.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.remind;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemindItem implements Serializable {

    /**
     * deleteRemindById sends an id under this same inquireId name, and UpdateRemindRequest carries
     * one as well.
     */
    @SerializedName("inquireId")
    private String inquireId;

    //so tien nho no
    @SerializedName("amount")
    private String amount;

    //ma khach hang
    @SerializedName("customerCode")
    private String customerCode;

    @SerializedName("customerName")
    private String customerName;

    //ma tinh
    @SerializedName("provinceId")
    private String provinceId;

    @SerializedName("type")
    private String type;

    //co nho ung dung k
    @SerializedName("isRemindApp")
    private int isRemindApp;

    //co nho mail k
    @SerializedName("isRemindEmail")
    private int isRemindEmail;

    private String groupName;

    private String serviceCode;

    private String serviceProviderCode;

    /**
     * providerName, address and customerEmail have getters but no setters, so only deserialization
     * or reflection sets them.
     */
    @SerializedName("providerName")
    private String providerName;

    @SerializedName("address")
    private String address;

    @SerializedName("customerEmail")
    private String customerEmail;

    public String getProviderName() {
        return providerName;
    }

    public String getAddress() {
        return address;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    /** The bill code, contract number and payment code of a remind entry are its customer code. */
    public String getBillCode() {
        return customerCode;
    }

    public String getContractNo() {
        return customerCode;
    }

    public String getCustomerPaymentCode() {
        return customerCode;
    }

    /**
     * The alias getters for owner name, provider code, province code, payment code, service type
     * and service name return customerName, serviceProviderCode, provinceId, serviceCode, type and
     * groupName in that order, so a change to one of those fields shows through two getters.
     */
    public String getOwnerName() {
        return customerName;
    }

    public String getProviderCode() {
        return serviceProviderCode;
    }

    public String getProvinceCode() {
        return provinceId;
    }

    /**
     * getPaymentCode returns serviceCode, not the customer code that getCustomerPaymentCode
     * returns.
     */
    public String getPaymentCode() {
        return serviceCode;
    }

    public String getServiceType() {
        return type;
    }

    public String getServiceName() {
        return groupName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getInquireId() {
        return inquireId;
    }

    /**
     * Returned as an int; a reply without this key leaves 0, the Java default for an int field.
     */
    public int getIsRemindApp() {
        return isRemindApp;
    }

    public int getIsRemindEmail() {
        return isRemindEmail;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setIsRemindApp(int isRemindApp) {
        this.isRemindApp = isRemindApp;
    }

    public void setIsRemindEmail(int isRemindEmail) {
        this.isRemindEmail = isRemindEmail;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
