/*
 * Holds the fields of a payment-success reply, which Gson fills from upper-case JSON keys through
 * the SerializedName annotations, with one getter and one setter per field and no other logic. The
 * class is Serializable, so Java serialization of a filled instance needs the card-detail list and
 * each CardDetail element in it to be serializable too.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor;

import com.google.gson.annotations.SerializedName;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import java.io.Serializable;
import java.util.List;

public class DallenorPaymentSuccess implements Serializable {
    /**
     * Gson takes the key from the SerializedName value, not from the field name, so only the
     * annotation string decides which JSON key fills each field.
     */
    @SerializedName("DESCRIPTION")
    private String DESCRIPTION;
    @SerializedName("OPTIONS")
    private String OPTIONS;
    @SerializedName("RESPONSE_CODE")
    private String RESPONSE_CODE;
    @SerializedName("SECURE_CODE")
    private String SECURE_CODE;
    @SerializedName("TRANS_DATE_TIME")
    private String TRANS_DATE_TIME;
    @SerializedName("TRANS_REQUEST_ID")
    private String TRANS_REQUEST_ID;
    @SerializedName("TRANS_RESPONSE_ID")
    private String TRANS_RESPONSE_ID;
    /**
     * The JSON key CARD_DETAILS differs from the field name, so the field can be renamed freely,
     * but changing this annotation string stops the list from being filled.
     */
    @SerializedName("CARD_DETAILS")
    private List<CardDetail> cardDetailList;

    public List<CardDetail> getCardDetailList() {
        return this.cardDetailList;
    }

    public String getDESCRIPTION() {
        return this.DESCRIPTION;
    }

    public String getOPTIONS() {
        return this.OPTIONS;
    }

    public String getRESPONSE_CODE() {
        return this.RESPONSE_CODE;
    }

    public String getSECURE_CODE() {
        return this.SECURE_CODE;
    }

    public String getTRANS_DATE_TIME() {
        return this.TRANS_DATE_TIME;
    }

    public String getTRANS_REQUEST_ID() {
        return this.TRANS_REQUEST_ID;
    }

    public String getTRANS_RESPONSE_ID() {
        return this.TRANS_RESPONSE_ID;
    }

    /**
     * The caller's list reference is stored as is, so later changes to that list are seen through
     * getCardDetailList.
     */
    public void setCardDetailList(List<CardDetail> cardDetailList) {
        this.cardDetailList = cardDetailList;
    }

    public void setDESCRIPTION(String description) {
        this.DESCRIPTION = description;
    }

    public void setOPTIONS(String options) {
        this.OPTIONS = options;
    }

    public void setRESPONSE_CODE(String responseCode) {
        this.RESPONSE_CODE = responseCode;
    }

    public void setSECURE_CODE(String secureCode) {
        this.SECURE_CODE = secureCode;
    }

    public void setTRANS_DATE_TIME(String transDateTime) {
        this.TRANS_DATE_TIME = transDateTime;
    }

    public void setTRANS_REQUEST_ID(String transRequestId) {
        this.TRANS_REQUEST_ID = transRequestId;
    }

    public void setTRANS_RESPONSE_ID(String transResponseId) {
        this.TRANS_RESPONSE_ID = transResponseId;
    }
}
