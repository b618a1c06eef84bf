/*
 * Holds a ticket issuing request with ten String fields and no declared constructor, so the
 * implicit one leaves them all null; only createDate and secureCode have setters, so the others
 * are filled by deserialization.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IssueTicketFlyNowRequest implements Serializable {
    @SerializedName("action")
    private String action;
    @SerializedName("version")
    private String version;
    @SerializedName("partnerId")
    private String partnerId;
    @SerializedName("serviceCode")
    private String serviceCode;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("partnerTransId")
    private String partnerTransId;
    @SerializedName("holdId")
    private String holdId;
    /**
     * additionalInfo is a single string, not an object, so structured content travels as one
     * escaped string value in the JSON.
     */
    @SerializedName("additionalInfo")
    private String additionalInfo;
    @SerializedName("createDate")
    private String createDate;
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

    public String getTransactionId() {
        return transactionId;
    }

    public String getPartnerTransId() {
        return partnerTransId;
    }

    public String getHoldId() {
        return holdId;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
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

    /**
     * Neither setter reads or changes any other field, so setting secureCode after createDate
     * leaves the two independent.
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
