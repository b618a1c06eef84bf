/*
 * Mutable request body for a URL lookup: the caller fills the five strings through the setters,
 * and Gson writes them under serviceCode, serviceProviderCode, phoneNumber, email and secureCode.
 * Being Serializable lets a filled request be kept in a Bundle.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vntaxi;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UrlRequest implements Serializable {
    @SerializedName("serviceCode")
    private String serviceCode;
    @SerializedName("serviceProviderCode")
    private String serviceProviderCode;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("email")
    private String email;
    /**
     * Stored exactly as given; nothing here builds or checks the value, so whatever the caller
     * sets is what gets serialized.
     */
    @SerializedName("secureCode")
    private String secureCode;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
