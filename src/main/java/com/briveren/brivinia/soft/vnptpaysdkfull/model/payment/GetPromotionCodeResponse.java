/*
 * Holds a promotion-code reply with plain getters and setters. Its JSON keys are bound only by
 * Jackson 1 JsonProperty annotations from org.codehaus. There are no Gson SerializedName
 * annotations, so a Gson parser would match keys by field name and would leave a field such as
 * createDate unset when the key is CREATE_DATE.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * All fields are Strings, so Java serialization needs nothing more from them.
 */
public class GetPromotionCodeResponse implements Serializable {
    @JsonProperty("CREATE_DATE")
    private String createDate;
    @JsonProperty("DESCRIPTION")
    private String description;
    @JsonProperty("PROMOTION_CODE")
    private String promotionCode;
    @JsonProperty("RESPONSE_CODE")
    private String responseCode;
    /**
     * The annotation alone binds this field to SECURE_CODE. The accessors follow the field's
     * spelling, so a rename must change the field, getSercureCode and setSercureCode together for
     * Jackson to keep treating them as one property.
     */
    @JsonProperty("SECURE_CODE")
    private String sercureCode;
    @JsonProperty("TRANSACTION_ID")
    private String transactionId;

    public String getCreateDate() {
        return this.createDate;
    }

    public String getDescription() {
        return this.description;
    }

    public String getPromotionCode() {
        return this.promotionCode;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public String getSercureCode() {
        return this.sercureCode;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSercureCode(String sercureCode) {
        this.sercureCode = sercureCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
