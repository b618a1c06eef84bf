/*
 * Holds an update member info request whose action, version, partnerId and serviceCode are
 * readable only through getters. No constructor or setter assigns them, so they get values only
 * when Gson builds the object from JSON.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UpdateMemberInfoRequest implements Serializable {
    @SerializedName("action")
    private String action;
    @SerializedName("version")
    private String version;
    @SerializedName("partnerId")
    private String partnerId;
    @SerializedName("serviceCode")
    private String serviceCode;
    @SerializedName("secureCode")
    private String secureCode;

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

    public String getSecureCode() {
        return secureCode;
    }

    /**
     * secureCode is the one field that the class's own methods can change.
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
