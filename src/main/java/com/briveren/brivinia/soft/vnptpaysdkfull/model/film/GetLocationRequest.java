/*
 * Request body for the location lookup: five string fields, each bound to its JSON key by
 * @SerializedName for Gson. Unlike the ticket-type request, it has no sessionId.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetLocationRequest implements Serializable {
    @SerializedName("action")
    private String action;

    @SerializedName("version")
    private String version;

    @SerializedName("partnerId")
    private String partnerId;

    @SerializedName("serviceCode")
    private String serviceCode;

    /**
     * With Gson's default settings a null field is left out when serializing, so an unset
     * secureCode disappears from the request instead of appearing as null.
     */
    @SerializedName("secureCode")
    private String secureCode;

    /**
     * This is the only constructor and it takes every field. The five Strings go in the order
     * action, version, partnerId, serviceCode, secureCode, and a swapped pair still compiles.
     */
    public GetLocationRequest(String action, String version, String partnerId, String serviceCode, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return this.action;
    }

    public String getPartnerId() {
        return this.partnerId;
    }

    public String getSecureCode() {
        return this.secureCode;
    }

    public String getServiceCode() {
        return this.serviceCode;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
