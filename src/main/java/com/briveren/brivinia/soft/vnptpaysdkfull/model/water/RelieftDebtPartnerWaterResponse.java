package com.briveren.brivinia.soft.vnptpaysdkfull.model.water;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import g.k.c.c0.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * Response model paired with ReliefDebtPartnerWaterRequest. Its TRANS_REQUEST_ID, SECURE_CODE and
 * TRANS_DATE_TIME keys repeat the request's keys. There is only a no-argument constructor, so
 * every value arrives through a setter.
 */
public class RelieftDebtPartnerWaterResponse implements Serializable {
    @b_2("RESPONSE_CODE")
    private String responseCode;
    @b_2("DESCRIPTION")
    private String description;
    @b_2("TRANS_REQUEST_ID")
    private String transRequestId;
    @b_2("TRANS_RESPONSE_ID")
    private String transResponseId;
    @b_2("SECURE_CODE")
    private String secureCode;
    @b_2("TRANS_DATE_TIME")
    private String transDateTime;
    @b_2("PARTNER_CODE")
    private String partnerCode;
    @b_2("PARTNER_DESCRIPTION")
    private String partnerDescription;
    /**
     * Stays null until set. The getter returns this same list, so changes made through it change
     * this object.
     */
    @b_2("CARD_DETAILS")
    private List<CardDetail> cardDetailList;

    public RelieftDebtPartnerWaterResponse() {
    }

    public List<CardDetail> getCardDetailList() {
        return cardDetailList;
    }

    public String getDescription() {
        return description;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerDescription() {
        return partnerDescription;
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

    public void setCardDetailList(List<CardDetail> cardDetailList) {
        this.cardDetailList = cardDetailList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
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
