/*
 * Holds one partner reply for a bus transaction as plain mutable fields: a response code and
 * description, the partner's own error code and text, a secure code, a transaction time string, a
 * nested DataResponse with booking and ticket values, and a separate raw string. The getters and
 * setters only read and write fields. Nothing is checked, converted or derived, and every field
 * starts null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class BusResponseData implements Serializable {
    private String errorCodeFromPartner ;
    private String errorDescFromPartner ;
    private String responseCode ;
    private String description ;
    private String secureCode ;
    private String tranDateTime ;
    /**
     * Structured payload that stays null until setData is called, so callers must check it before
     * reading the booking or ticket codes inside.
     */
    private DataResponse data ;
    /**
     * Kept apart from data: setting one never updates the other.
     */
    private String responseData;

    public DataResponse getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorCodeFromPartner() {
        return errorCodeFromPartner;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public void setData(DataResponse data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCodeFromPartner(String errorCodeFromPartner) {
        this.errorCodeFromPartner = errorCodeFromPartner;
    }

    public void setErrorDescFromPartner(String errorDescFromPartner) {
        this.errorDescFromPartner = errorDescFromPartner;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }
}
