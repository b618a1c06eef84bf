/*
 * Holds the four string inputs of a phone-check request. An instance is built either with all four
 * values at once, or empty and then filled through the setters. No field is checked, so null or
 * empty values pass through unchanged.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.lanriTia;

import java.io.Serializable;

public class CheckPhoneRequest implements Serializable {

    private String phoneNumber;
    private String requestDate;
    private String requestId;
    private String secureCode;

    /**
     * Leaves all four fields null, so each getter returns null until its setter is called.
     */
    public CheckPhoneRequest() {
    }

    /**
     * The parameters run requestId, requestDate, secureCode, phoneNumber, and all are Strings, so
     * swapped arguments still compile.
     */
    public CheckPhoneRequest(String requestId, String requestDate, String secureCode, String phoneNumber) {
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.secureCode = secureCode;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
