/*
 * Carries the fields of one electricity bill inquiry, set through the single all-argument
 * constructor or the setters. ElectricServiceCommon.inquireElectric reads the getters to sign and
 * send the request, and writes the computed secure code back with setSecureCode. The Gson keys
 * match the names inquireElectric puts in its JSON body, but that method builds the body from the
 * getters, not from these annotations.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquirePartnerElectricRequest implements Serializable {

    /**
     * action, version, customerId, serviceId and serviceProviderId, in that order, are the inputs
     * to the secure code. Changing any of them after signing leaves secureCode stale.
     */
    @SerializedName("action")
    private String action;

    @SerializedName("version")
    private String version;

    /**
     * Stored and readable, but inquireElectric sends an empty string for this key instead.
     */
    @SerializedName("provinceId")
    private String provinceId;

    @SerializedName("customerId")
    private String customerId;

    /**
     * Like provinceId, this is held here but sent empty by inquireElectric.
     */
    @SerializedName("billMonth")
    private String billMonth;

    /**
     * channelId, transRequestId, transDateTime, phoneNumber, email and walletId are sent in the
     * body but are not part of the secure code.
     */
    @SerializedName("channelId")
    private String channelId;

    @SerializedName("serviceId")
    private String serviceId;

    @SerializedName("serviceProviderId")
    private String serviceProviderId;

    @SerializedName("transRequestId")
    private String transRequestId;

    @SerializedName("transDateTime")
    private String transDateTime;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("email")
    private String email;

    @SerializedName("walletId")
    private String walletId;

    /**
     * Whatever value the constructor or setter puts here is overwritten by inquireElectric before
     * sending.
     */
    @SerializedName("secureCode")
    private String secureCode;

    /**
     * Every argument is a String assigned by position, so two swapped arguments still compile. The
     * order is action, version, provinceId, customerId, billMonth, channelId, serviceId,
     * serviceProviderId, transRequestId, transDateTime, phoneNumber, email, walletId, secureCode.
     */
    public InquirePartnerElectricRequest(String action, String version, String provinceId, String customerId, String billMonth, String channelId, String serviceId, String serviceProviderId, String transRequestId, String transDateTime, String phoneNumber, String email, String walletId, String secureCode) {
        this.action = action;
        this.version = version;
        this.provinceId = provinceId;
        this.customerId = customerId;
        this.billMonth = billMonth;
        this.channelId = channelId;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.transRequestId = transRequestId;
        this.transDateTime = transDateTime;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.walletId = walletId;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getVersion() {
        return version;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Called by inquireElectric with the SHA-256 hex it computes.
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
