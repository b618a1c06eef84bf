/*
 * Receives the reply to a water debt request. Gson fills each field from the upper-case JSON key
 * named in its @SerializedName, and the getters hand those values to callers. There is only a
 * no-argument constructor, so an instance comes from deserialization or from the setters. Any key
 * missing from the JSON leaves its field null, including the CARD_DETAILS list.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.water;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RelieftDebtPartnerWaterResponse implements Serializable {
    /**
     * The outcome code is kept as text. Nothing here interprets it, so compare it as a String, not
     * as a number.
     */
    @SerializedName("RESPONSE_CODE")
    private String responseCode;
    @SerializedName("DESCRIPTION")
    private String description;
    @SerializedName("TRANS_REQUEST_ID")
    private String transRequestId;
    @SerializedName("TRANS_RESPONSE_ID")
    private String transResponseId;
    @SerializedName("SECURE_CODE")
    private String secureCode;
    @SerializedName("TRANS_DATE_TIME")
    private String transDateTime;
    /**
     * PARTNER_CODE and PARTNER_DESCRIPTION form a second code and text pair beside RESPONSE_CODE
     * and DESCRIPTION. Neither pair is derived from the other here.
     */
    @SerializedName("PARTNER_CODE")
    private String partnerCode;
    @SerializedName("PARTNER_DESCRIPTION")
    private String partnerDescription;
    /**
     * Gson builds this list from a JSON array of CardDetail objects. When the key is absent, the
     * getter returns null rather than an empty list, so check before iterating.
     */
    @SerializedName("CARD_DETAILS")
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

    /**
     * The setter stores the caller's list reference as given, so later changes to that list show
     * through getCardDetailList.
     */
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
