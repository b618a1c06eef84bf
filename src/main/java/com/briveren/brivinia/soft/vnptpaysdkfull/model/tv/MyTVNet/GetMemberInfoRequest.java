/*
 * Builds a member info request. The constructor sets every field, and only secureCode can change
 * afterwards through its setter, so it can be computed or replaced once the object exists. Gson
 * writes it under the annotated keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetMemberInfoRequest implements Serializable {
    @SerializedName("action")
    private String action;
    @SerializedName("version")
    private String version;
    @SerializedName("partnerId")
    private String partnerId;
    @SerializedName("serviceCode")
    private String serviceCode;
    /**
     * "member_key" is snake case among camelCase keys; the accessor keeps the underscore,
     * getMember_key().
     */
    @SerializedName("member_key")
    private String member_key;
    @SerializedName("secureCode")
    private String secureCode;

    /**
     * All six parameters are String, so callers must keep the order action, version, partnerId,
     * serviceCode, member_key, secureCode.
     */
    public GetMemberInfoRequest(String action, String version, String partnerId, String serviceCode, String member_key, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.member_key = member_key;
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

    public String getMember_key() {
        return member_key;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
