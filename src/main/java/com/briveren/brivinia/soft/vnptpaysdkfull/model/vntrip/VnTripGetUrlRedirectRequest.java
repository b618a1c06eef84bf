/*
 * Request body built in one constructor call and then serialized by Gson under the keys action,
 * version, partnerId, serviceCode, secureCode, userId, accessToken and userName. Only secureCode
 * has a setter, so it is the one field that can change after construction.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VnTripGetUrlRedirectRequest implements Serializable {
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
    @SerializedName("userId")
    private String userId;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("userName")
    private String userName;

    /**
     * The parameter order differs from the field order: secureCode comes last, after userName, so
     * positional arguments must follow this signature rather than the field list.
     */
    public VnTripGetUrlRedirectRequest(String action, String version, String partnerId, String serviceCode, String userId, String accessToken, String userName, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.userId = userId;
        this.accessToken = accessToken;
        this.userName = userName;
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

    public String getSecureCode() {
        return secureCode;
    }

    /**
     * Replaces the value passed to the constructor; Gson writes whatever value is set at the
     * moment the object is serialized.
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserName() {
        return userName;
    }
}
