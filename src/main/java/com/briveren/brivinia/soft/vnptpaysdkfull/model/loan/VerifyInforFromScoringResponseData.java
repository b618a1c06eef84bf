/*
 * Mapped by Gson with an explicit key on every field, so the Java names can change without
 * breaking deserialization. The age bounds are primitive ints, while the other four values are
 * Strings that stay null when their keys are missing. No value is checked or derived, so a caller
 * gets exactly what the reply carried.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payload of the scoring reply: the transaction id, the accepted age range and the telviRen token
 * values.
 */
public class VerifyInforFromScoringResponseData implements Serializable {
    @SerializedName("transactionId")
    private String transactionId;
   /**
    * A missing "minAge" or "maxAge" key leaves the int at 0, so an absent range reads as 0 to 0.
    * Nothing checks that minAge is no greater than maxAge.
    */
   @SerializedName("minAge")
   private int minAge;
   @SerializedName("maxAge")
   private int maxAge;
   /**
    * The three telviRen values are stored and returned as plain Strings, with no masking in the
    * accessors.
    */
   @SerializedName("telviRenTokenId")
   private String telviRenTokenId;
   @SerializedName("telviRenTokenKey")
   private String telviRenTokenKey;
   @SerializedName("telviRenApiAccessKey")
   private String telviRenApiAccessKey;

    public int getMaxAge() {
        return maxAge;
    }

    public int getMinAge() {
        return minAge;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Returns the stored string directly, or null when the reply lacked the key.
     */
    public String getTelviRenApiAccessKey() {
        return telviRenApiAccessKey;
    }

    public String getTelviRenTokenId() {
        return telviRenTokenId;
    }

    public String getTelviRenTokenKey() {
        return telviRenTokenKey;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTelviRenApiAccessKey(String telviRenApiAccessKey) {
        this.telviRenApiAccessKey = telviRenApiAccessKey;
    }

    public void setTelviRenTokenId(String telviRenTokenId) {
        this.telviRenTokenId = telviRenTokenId;
    }

    public void setTelviRenTokenKey(String telviRenTokenKey) {
        this.telviRenTokenKey = telviRenTokenKey;
    }
}
