/*
 * Builds a product info request carrying product_id and product_type beside the action, version,
 * partner and service values. All fields come from the constructor, and only secureCode can be
 * changed afterwards. Gson writes it under the annotated keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetProductInfoRequest implements Serializable {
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
     * product_id and product_type use snake case keys and matching accessor names.
     */
    @SerializedName("product_id")
    private String product_id;
    @SerializedName("product_type")
    private String product_type;

    /**
     * secureCode is the last parameter although it is declared before product_id; with seven
     * String arguments a swapped pair still compiles, so keep the order serviceCode, product_id,
     * product_type, secureCode.
     */
    public GetProductInfoRequest(String action, String version, String partnerId, String serviceCode, String product_id, String product_type, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.product_id = product_id;
        this.product_type = product_type;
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

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_type() {
        return product_type;
    }
}
