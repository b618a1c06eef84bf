/*
 * Holds the request for the ticket-type list as six string fields. Each field is bound by
 * @SerializedName to the JSON key in its annotation, so Gson reads and writes those keys whatever
 * the accessors are called. Callers fill it through the all-arguments constructor, or through the
 * no-argument constructor and then the setters.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetListTicketTypeRequest implements Serializable {
    @SerializedName("action")
    private String action;

    @SerializedName("version")
    private String version;

    @SerializedName("partnerId")
    private String partnerId;

    @SerializedName("serviceCode")
    private String serviceCode;

    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("secureCode")
    private String secureCode;

    public GetListTicketTypeRequest() {
    }

    /**
     * All six parameters are Strings, so passing them out of order still compiles and quietly puts
     * values under the wrong JSON keys. The order is action, version, partnerId, serviceCode,
     * sessionId, secureCode.
     */
    public GetListTicketTypeRequest(String action, String version, String partnerId, String serviceCode, String sessionId, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.sessionId = sessionId;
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

    public String getSessionId() {
        return this.sessionId;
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

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
