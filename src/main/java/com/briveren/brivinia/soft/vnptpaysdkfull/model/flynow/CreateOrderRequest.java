/*
 * Holds an order creation request whose data, action, version, partner, service and transaction
 * fields have getters but no setters, so they arrive only through deserialization; the implicit
 * constructor leaves every field null. Only createDate and secureCode can be replaced afterwards,
 * so a parsed request can be re-dated and given a new code before further use.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CreateOrderRequest implements Serializable {
    /**
     * Nests a CreateOrderInput object under the key data; it is null if that key is absent.
     */
    @SerializedName("data")
    private CreateOrderInput data;
    @SerializedName("action")
    private String action;
    @SerializedName("version")
    private String version;
    @SerializedName("partnerId")
    private String partnerId;
    @SerializedName("serviceCode")
    private String serviceCode;
    @SerializedName("partnerTransId")
    private String partnerTransId;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("secureCode")
    private String secureCode;

    public CreateOrderInput getData() {
        return data;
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

    public String getPartnerTransId() {
        return partnerTransId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
