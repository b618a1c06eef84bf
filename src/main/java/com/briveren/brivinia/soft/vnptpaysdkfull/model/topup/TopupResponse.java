/*
 * Holds the reply to a top-up request as a Serializable bean that Jackson 1.x fills from JSON.
 * Each private field is bound to an upper-case key such as RESPONSE_CODE or CARD_DETAILS through
 * @JsonProperty. Callers read the parsed result through plain getters, and the setters only store
 * what they are given.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.topup;

import java.io.Serializable;
import java.util.List;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import org.codehaus.jackson.annotate.JsonProperty;

public class TopupResponse implements Serializable {

    /**
     * Jackson needs a no-argument constructor to create the instance before it assigns the
     * annotated fields.
     */
    public TopupResponse() {
        //empty constructor
    }

    /**
     * Card entries arrive as a JSON array under CARD_DETAILS. The list is stored as given and
     * stays null when the key is absent.
     */
    @JsonProperty("CARD_DETAILS")
    private List<CardDetail> cardDetailList;
    @JsonProperty("DESCRIPTION")
    private String description;
    @JsonProperty("RESPONSE_CODE")
    private String responseCode;
    @JsonProperty("SECURE_CODE")
    private String secureCode;
    @JsonProperty("TRANS_DATE_TIME")
    private String transDateTime;
    @JsonProperty("TRANS_REQUEST_ID")
    private String transRequestId;
    @JsonProperty("TRANS_RESPONSE_ID")
    private String transResponseId;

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
