/*
 * Builds the body of a request keyed by a booking code: action, version, partner, service code and
 * booking code are fixed at construction, while createDate and secureCode have setters and can be
 * refreshed afterwards.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetAddInfoIssueTicketFlyNowRequest implements Serializable {
    @SerializedName("action")
    private String action;
    @SerializedName("version")
    private String version;
    @SerializedName("partnerId")
    private String partnerId;
    @SerializedName("serviceCode")
    private String serviceCode;
    @SerializedName("bookingCode")
    private String bookingCode;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("secureCode")
    private String secureCode;

    /**
     * Seven String arguments in field order; createDate is plain text with no format check, so
     * whatever string the caller passes is sent.
     */
    public GetAddInfoIssueTicketFlyNowRequest(String action, String version, String partnerId, String serviceCode, String bookingCode, String createDate, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.bookingCode = bookingCode;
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

    public String getBookingCode() {
        return bookingCode;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Replacing createDate leaves secureCode as it was; nothing here links the two, so a change to
     * one does not touch the other.
     */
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
