/*
 * Wraps an add-ticket input in the outer envelope sent to the service: action, version, partner
 * and service identifiers, the AddTicketFilmInput payload and a secure code. The class only stores
 * these values and neither builds nor checks secureCode, so whatever fills it must do so before
 * the request is serialized. Every field is a reference and starts null, and with Gson's default
 * settings a field left null is omitted from the JSON.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is some parameters of a object AddTicketFilmRequest
 * fields:
 * action (String)
 * version (String)
 * partnerId (String)
 * serviceCode (String)
 * addTicketInput (AddTicketFilmInput)
 * secureCode (String)
 */
public class AddTicketFilmRequest implements Serializable {
    @SerializedName("action")
    private String action;
    @SerializedName("version")
    private String version;
    @SerializedName("partnerId")
    private String partnerId;
    @SerializedName("serviceCode")
    private String serviceCode;
    /**
     * The JSON key matches the Java name, so the input is written as a nested JSON object under
     * addTicketInput.
     */
    @SerializedName("addTicketInput")
    private AddTicketFilmInput addTicketInput;
    @SerializedName("secureCode")
    private String secureCode;

    public AddTicketFilmRequest() {

    }

    /**
     * Arguments follow field order, and a null for any of them simply leaves that field null.
     */
    public AddTicketFilmRequest(String action, String version, String partnerId, String serviceCode, AddTicketFilmInput addTicketInput, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.addTicketInput = addTicketInput;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public AddTicketFilmInput getAddTicketInput() {
        return addTicketInput;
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

    public void setAddTicketInput(AddTicketFilmInput addTicketInput) {
        this.addTicketInput = addTicketInput;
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
