/*
 * Builds a product list request whose fields are fixed by the constructor, except secureCode,
 * which has a setter and so can be replaced after the other values are in place. Gson writes it
 * under the annotated keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetListProductRequest implements Serializable {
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
    /**
     * The key is snake case "member_id", unlike the camelCase keys beside it.
     */
    @SerializedName("member_id")
    private String member_id;

    /**
     * Arguments come as member_id then serviceCode, the reverse of the field order, and both are
     * String, so swapping them compiles silently.
     */
    public GetListProductRequest(String action, String version, String partnerId, String member_id, String serviceCode, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.member_id = member_id;
        this.serviceCode = serviceCode;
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

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public String getMember_id() {
        return member_id;
    }
}
