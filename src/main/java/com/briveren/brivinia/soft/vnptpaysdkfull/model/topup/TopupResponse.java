package com.briveren.brivinia.soft.vnptpaysdkfull.model.topup;

import java.io.Serializable;
import java.util.List;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import q.b.a.q.m_2;

/**
 * Serializable holder; every field stays null until its setter runs.
 */
public class TopupResponse implements Serializable {

    /**
     * The public no-argument constructor leaves every field null, so callers fill the object only
     * through the setters.
     */
    public TopupResponse() {
        //empty constructor
    }

    @m_2("CARD_DETAILS")
    private List<CardDetail> cardDetailList;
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
     * Returns the stored list itself, not a copy, so changes the caller makes show up here. It may
     * be null.
     */
    public List<CardDetail> getCardDetailList() {
        return cardDetailList;
    }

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

    /**
     * Keeps the given reference as it is, with no copy and no null check.
     */
    public void setCardDetailList(List<CardDetail> cardDetailList) {
        this.cardDetailList = cardDetailList;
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
