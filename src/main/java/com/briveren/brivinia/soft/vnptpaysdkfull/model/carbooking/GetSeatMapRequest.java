/*
 * Request object holding nine String values, built either through the positional constructor or
 * through the no-arg constructor plus setters. It carries no Gson annotations, so Gson would use
 * the field names. Under Jackson 1.x the property names come from the camelCase accessors, and the
 * merchant id, partner transaction id and service provider code fields carry Jackson's
 * @JsonIgnore.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;

public class GetSeatMapRequest implements Serializable {

    private String action;
    private String version;
    private String partnerId;
    @JsonIgnore
    private String merchantId;
    @JsonIgnore
    private String partnerTransactionId;
    private String serviceCode;
    @JsonIgnore
    private String serviceProviderCode;
    private String tripCode;
    private String secureCode;

    /**
     * Nine String parameters in a fixed order: action, version, partnerId, merchantId,
     * partnerTransactionId, serviceCode, serviceProviderCode, tripCode, secureCode. A swap
     * compiles and goes unnoticed.
     */
    public GetSeatMapRequest(String action, String version, String partnerId, String merchantId, String partnerTransactionId, String serviceCode, String serviceProviderCode, String tripCode, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.merchantId = merchantId;
        this.partnerTransactionId = partnerTransactionId;
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.tripCode = tripCode;
        this.secureCode = secureCode;
    }

    /**
     * Leaves every field null; callers must set each value they need before the object is
     * serialized.
     */
    public GetSeatMapRequest() {
    }

    public String getAction() {
        return action;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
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

    public String getTripCode() {
        return tripCode;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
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

    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
