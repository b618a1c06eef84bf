/*
 * Builds the body of a seat map request for one session: action, version, partner, service code
 * and sessionId are fixed at construction, and secureCode alone can be replaced later.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetSeatDataRequest implements Serializable {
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

    /**
     * Six String arguments in field order; a null sessionId is stored as given, since nothing here
     * checks it.
     */
    public GetSeatDataRequest(String action, String version, String partnerId, String serviceCode, String sessionId, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.sessionId = sessionId;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getVersion() {
        return version;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    /**
     * Overwrites the code given to the constructor, so the value present when the object is
     * serialized is the one sent.
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
