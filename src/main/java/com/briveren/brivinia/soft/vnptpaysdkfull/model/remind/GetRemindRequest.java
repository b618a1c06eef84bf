/*
 * Carries the inputs of the remind-list and recent-list calls: service, provider and customer
 * codes, phone, email and wallet id, plus the secureCode that RemindServiceCommon computes from
 * them. The fields carry Gson names, but RemindServiceCommon builds both its JSON body and its
 * hash input by reading the getters, so the order used there, not these annotations, decides the
 * hashed text.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.remind;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetRemindRequest implements Serializable {

    //Mã dịch vụ
    @SerializedName("serviceCode")
    private String serviceCode;

    //Mã nhà cung cấp
    @SerializedName("serviceProviderCode")
    private String serviceProviderCode;

    //ma khach hang
    @SerializedName("customerCode")
    private String customerCode;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    //email
    @SerializedName("email")
    private String email;

    @SerializedName("walletId")
    private String walletId;

    @SerializedName("secureCode")
    private String secureCode;

    /**
     * customerCode is not a parameter, so it stays null until setCustomerCode is called, and
     * RemindServiceCommon then appends the text null for it in the hashed string. Any secureCode
     * passed here is overwritten by getRemindList and getRecentList.
     */
    public GetRemindRequest(String serviceCode, String serviceProviderCode, String phoneNumber, String email, String walletId, String secureCode) {
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.walletId = walletId;
        this.secureCode = secureCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
