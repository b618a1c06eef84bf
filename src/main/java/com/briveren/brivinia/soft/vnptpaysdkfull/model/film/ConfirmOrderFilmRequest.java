/*
 * Wraps a confirm-order input in the same outer envelope used for add-ticket calls (action,
 * version, partnerId, serviceCode and secureCode) and adds an additionalInfo string. The payload
 * goes under the confirmOrderInput key as a nested ConfirmOrderFilmInputRequest object. The class
 * only stores these values and neither builds nor checks any of them.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is the parameter confirm order film request
 * input:
 * action (String)
 * version (String)
 * partnerId (String)
 * serviceCode (String)
 * confirmOrderInput (ConfirmOrderFilmInputRequest)
 * secureCode (String)
 * additionalInfo (String)
 */
public class ConfirmOrderFilmRequest implements Serializable {
    @SerializedName("action")
    private String action;
    @SerializedName("version")
    private String version;
    /**
     * Declared third in the class but taken as the last argument of the full constructor.
     */
    @SerializedName("additionalInfo")
    private String additionalInfo;
    @SerializedName("partnerId")
    private String partnerId;
    @SerializedName("serviceCode")
    private String serviceCode;
    @SerializedName("confirmOrderInput")
    private ConfirmOrderFilmInputRequest confirmOrderInput;
    @SerializedName("secureCode")
    private String secureCode;

    public ConfirmOrderFilmRequest() {

    }

    /**
     * Arguments run action, version, partnerId, serviceCode, confirmOrderInput, secureCode,
     * additionalInfo. Passing them in field order would put additionalInfo where partnerId belongs
     * with no compile error, since both are Strings.
     */
    public ConfirmOrderFilmRequest(String action, String version, String partnerId, String serviceCode, ConfirmOrderFilmInputRequest confirmOrderInput, String secureCode, String additionalInfo) {
        this.action = action;
        this.version = version;
        this.additionalInfo = additionalInfo;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.confirmOrderInput = confirmOrderInput;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public ConfirmOrderFilmInputRequest getConfirmOrderInput() {
        return confirmOrderInput;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setConfirmOrderInput(ConfirmOrderFilmInputRequest confirmOrderInput) {
        this.confirmOrderInput = confirmOrderInput;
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
