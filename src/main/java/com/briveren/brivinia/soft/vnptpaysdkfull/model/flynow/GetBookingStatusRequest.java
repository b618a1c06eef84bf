/*
 * Builds the body of a booking status query for one transaction and hold: the identifying fields
 * are fixed at construction, and createDate and secureCode have setters so they can be replaced
 * later.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetBookingStatusRequest implements Serializable {
    @SerializedName("action")
    private String action;
    @SerializedName("version")
    private String version;
    @SerializedName("partnerId")
    private String partnerId;
    @SerializedName("serviceCode")
    private String serviceCode;
    /**
     * transactionId is declared after serviceCode but is the third constructor argument; its JSON
     * key comes from the annotation, so field order does not change the key that is written.
     */
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("holdId")
    private String holdId;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("secureCode")
    private String secureCode;

    /**
     * Eight String arguments ordered action, version, transactionId, partnerId, serviceCode,
     * holdId, createDate, secureCode; passing partnerId third, as the field order suggests,
     * compiles and sends it as transactionId without any error.
     */
    public GetBookingStatusRequest(String action, String version, String transactionId, String partnerId, String serviceCode, String holdId, String createDate, String secureCode) {
        this.action = action;
        this.version = version;
        this.transactionId = transactionId;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.holdId = holdId;
        this.createDate = createDate;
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

    public String getTransactionId() {
        return transactionId;
    }

    public String getHoldId() {
        return holdId;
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
