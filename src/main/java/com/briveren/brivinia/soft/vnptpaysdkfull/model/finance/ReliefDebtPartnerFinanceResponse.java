/*
 * Holds a partner finance reply that carries a list of CardDetail lines, in the shape Gson reads
 * from JSON through the @SerializedName keys. The empty constructor serves Gson and setter-based
 * filling, and the full constructor serves direct building. With either constructor, any field not
 * supplied remains null. Values stay Strings as received, and nothing here parses, validates or
 * relates them to one another.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.finance;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReliefDebtPartnerFinanceResponse implements Serializable {

    @SerializedName("RESPONSE_CODE")
    private String responseCode;
    @SerializedName("DESCRIPTION")
    private String description;
    @SerializedName("PARTNER_CODE")
    private String partnerCode;
    @SerializedName("PARTNER_DESCRIPTION")
    private String partnerDescription;
    @SerializedName("TRANS_REQUEST_ID")
    private String transRequestId;
    @SerializedName("TRANS_RESPONSE_ID")
    private String transResponseId;
    @SerializedName("TRANS_DATE_TIME")
    private String transDateTime;
    /**
     * Only carried here; this class neither computes nor checks it.
     */
    @SerializedName("SECURE_CODE")
    private String secureCode;
    @SerializedName("CARD_DETAILS")
    private ArrayList<CardDetail> cardDetails = null;

    /**
     * The parameter order differs from the field order. cardDetails comes before transDateTime and
     * secureCode, while the fields declare it last. The list is stored as given, not copied.
     */
    public ReliefDebtPartnerFinanceResponse(String responseCode, String description, String partnerCode, String partnerDescription, String transRequestId, String transResponseId, ArrayList<CardDetail> cardDetails, String transDateTime, String secureCode) {
        this.responseCode = responseCode;
        this.description = description;
        this.partnerCode = partnerCode;
        this.partnerDescription = partnerDescription;
        this.transRequestId = transRequestId;
        this.transResponseId = transResponseId;
        this.cardDetails = cardDetails;
        this.transDateTime = transDateTime;
        this.secureCode = secureCode;
    }

    public ReliefDebtPartnerFinanceResponse() {
    }

    /**
     * Returns the stored list itself, so a caller's edits also change this reply.
     */
    public ArrayList<CardDetail> getCARDDETAILS() {
        return this.cardDetails;
    }

    public String getDESCRIPTION() {
        return this.description;
    }

    public String getPARTNERCODE() {
        return this.partnerCode;
    }

    public String getPARTNERDESCRIPTION() {
        return this.partnerDescription;
    }

    public String getRESPONSECODE() {
        return this.responseCode;
    }

    public String getSECURECODE() {
        return this.secureCode;
    }

    public String getTRANSDATETIME() {
        return this.transDateTime;
    }

    public String getTRANSREQUESTID() {
        return this.transRequestId;
    }

    public String getTRANSRESPONSEID() {
        return this.transResponseId;
    }

    public void setCARDDETAILS(ArrayList<CardDetail> cardDetails) {
        this.cardDetails = cardDetails;
    }

    public void setDESCRIPTION(String description) {
        this.description = description;
    }

    public void setPARTNERCODE(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPARTNERDESCRIPTION(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setRESPONSECODE(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSECURECODE(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTRANSDATETIME(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setTRANSREQUESTID(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTRANSRESPONSEID(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
