package com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

import q.b.a.q.m_2;

/**
 * All six fields are plain Strings that stay null until set. The getters return the stored value
 * as is, with no parsing of the date or codes.
 */
public class ReliefResponse implements Serializable {
    @m_2("DESCRIPTION")
    private String description;
    @m_2("RESPONSE_CODE")
    private String responseCode;
    @m_2("SECURE_CODE")
    private String secureCode;
    @m_2("TRANS_DATE_TIME")
    private String transDateTime;
    @m_2("TRANS_REQUEST_ID")
    private String transRequestId;
    @m_2("TRANS_RESPONSE_ID")
    private String transResponseId;

    /**
     * Each getter returns the field unchanged and may return null.
     */
    public String getDescription() {
        return description;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
